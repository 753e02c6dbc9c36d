/*
 * Tests the MWKiSar component: it trains on MimlData's training bags and must label the test bags
 * exactly as TEST_TARGET does. Disposing all instances statically must leave every existing
 * instance unusable.
 */
package WelsaTro;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mathworks.toolbox.javabuilder.MWException;

import org.junit.jupiter.api.Test;

class MWKiSarTest
{
    @Test
    void learnsTheLabelsOfUnseenBags() throws Exception
    {
        MWKiSar kisar = new MWKiSar();
        // Only one output is requested, and that single value is the whole model handed to
        // KiSar_run_test.
        Object[] model = kisar.KiSar_run_train(1, MimlData.TRAIN_BAGS, MimlData.TRAIN_TARGET, 6, 0.5, 1.0, 0.1, 300);
        Object[] result = kisar.KiSar_run_test(2, MimlData.TEST_BAGS, model[0]);
        kisar.dispose();
        // Output 1 of the test call is the 3-by-7 matrix of +1 and -1 labels.
        assertArrayEquals(MimlData.TEST_TARGET, (double[][]) result[1]);
    }

    @Test
    void disposeAllInstancesDisposesEveryInstance() throws Exception
    {
        MWKiSar first = new MWKiSar();
        MWKiSar second = new MWKiSar();
        MWKiSar.disposeAllInstances();
        // Each instance is checked separately, so a disposal that reached only one of them would
        // fail the test.
        assertThrows(MWException.class, () -> first.KiSar_run_test(2, MimlData.TEST_BAGS, null));
        assertThrows(MWException.class, () -> second.KiSar_run_test(2, MimlData.TEST_BAGS, null));
    }
}

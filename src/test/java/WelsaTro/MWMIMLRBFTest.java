/*
 * Tests the MWMIMLRBF component: it trains on MimlData and must label the 7 test bags exactly as
 * TEST_TARGET does. disposeAllInstances must leave every existing instance throwing MWException.
 */
package WelsaTro;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mathworks.toolbox.javabuilder.MWException;

import org.junit.jupiter.api.Test;

class MWMIMLRBFTest
{
    @Test
    void learnsTheLabelsOfUnseenBags() throws Exception
    {
        MWMIMLRBF mimlrbf = new MWMIMLRBF();
        // The three trained outputs are passed back, in order, as the model of the test call.
        Object[] model = mimlrbf.MIMLRBF_run_train(3, MimlData.TRAIN_BAGS, MimlData.TRAIN_TARGET, 0.3, 1.0, 50);
        Object[] result = mimlrbf.MIMLRBF_run_test(2, MimlData.TEST_BAGS, model[0], model[1], model[2]);
        mimlrbf.dispose();
        // Output 1 is the 3-by-7 matrix of +1 and -1 labels.
        assertArrayEquals(MimlData.TEST_TARGET, (double[][]) result[1]);
    }

    @Test
    void disposeAllInstancesDisposesEveryInstance() throws Exception
    {
        MWMIMLRBF first = new MWMIMLRBF();
        MWMIMLRBF second = new MWMIMLRBF();
        MWMIMLRBF.disposeAllInstances();
        // Both instances are checked, so a disposal that missed one would fail the test.
        assertThrows(MWException.class, () -> first.MIMLRBF_run_test(2, MimlData.TEST_BAGS, null));
        assertThrows(MWException.class, () -> second.MIMLRBF_run_test(2, MimlData.TEST_BAGS, null));
    }
}

/*
 * Tests the MWEnMIMLNNmetric component on the shared MimlData set. One test trains an ensemble on
 * the 28 training bags and requires the predicted labels of the 7 test bags to match their true
 * labels exactly. The other test checks that the static disposeAllInstances shuts down every live
 * instance.
 */
package WelsaTro;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mathworks.toolbox.javabuilder.MWException;

import org.junit.jupiter.api.Test;

class MWEnMIMLNNmetricTest
{
    @Test
    void learnsTheLabelsOfUnseenBags() throws Exception
    {
        MWEnMIMLNNmetric ensemble = new MWEnMIMLNNmetric();
        // The leading 3 asks for three outputs, and all three are passed back, in order, as the
        // model arguments of the test call.
        Object[] models = ensemble.EnMIMLNNmetric_run_train(3, MimlData.TRAIN_BAGS, MimlData.TRAIN_TARGET, 0.3, 1.0, 50);
        Object[] result = ensemble.EnMIMLNNmetric_run_test(2, MimlData.TEST_BAGS, models[0], models[1], models[2]);
        ensemble.dispose();
        // Index 1 of the test outputs holds the predicted labels, a 3-by-7 matrix of +1 and -1
        // shaped like TEST_TARGET.
        assertArrayEquals(MimlData.TEST_TARGET, (double[][]) result[1]);
    }

    @Test
    void disposeAllInstancesDisposesEveryInstance() throws Exception
    {
        MWEnMIMLNNmetric first = new MWEnMIMLNNmetric();
        MWEnMIMLNNmetric second = new MWEnMIMLNNmetric();
        MWEnMIMLNNmetric.disposeAllInstances();
        // Both instances were created before the static call, so each must now fail on use, even
        // though neither was disposed of directly.
        assertThrows(MWException.class, () -> first.EnMIMLNNmetric_run_test(2, MimlData.TEST_BAGS, null));
        assertThrows(MWException.class, () -> second.EnMIMLNNmetric_run_test(2, MimlData.TEST_BAGS, null));
    }
}

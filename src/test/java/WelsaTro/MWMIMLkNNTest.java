/*
 * Tests the MWMIMLkNN component: it trains on MimlData and must reproduce TEST_TARGET for the
 * unseen bags. A second test checks that the static disposeAllInstances makes every existing
 * instance throw.
 */
package WelsaTro;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mathworks.toolbox.javabuilder.MWException;

import org.junit.jupiter.api.Test;

class MWMIMLkNNTest
{
    @Test
    void learnsTheLabelsOfUnseenBags() throws Exception
    {
        MWMIMLkNN mimlknn = new MWMIMLkNN();
        // Only one output, the model, is requested.
        Object[] model = mimlknn.MIMLkNN_run_train(1, MimlData.TRAIN_BAGS, MimlData.TRAIN_TARGET, 3, 3);
        // Prediction also takes the training bags and targets again, with the same two settings of
        // 3.
        Object[] result = mimlknn.MIMLkNN_run_test(2, MimlData.TRAIN_BAGS, MimlData.TRAIN_TARGET, MimlData.TEST_BAGS, model[0], 3, 3);
        mimlknn.dispose();
        // Output 1 is the predicted 3-by-7 label matrix.
        assertArrayEquals(MimlData.TEST_TARGET, (double[][]) result[1]);
    }

    @Test
    void disposeAllInstancesDisposesEveryInstance() throws Exception
    {
        MWMIMLkNN first = new MWMIMLkNN();
        MWMIMLkNN second = new MWMIMLkNN();
        MWMIMLkNN.disposeAllInstances();
        // Both instances must throw, showing that disposal reached each of them.
        assertThrows(MWException.class, () -> first.MIMLkNN_run_test(2, MimlData.TEST_BAGS, null));
        assertThrows(MWException.class, () -> second.MIMLkNN_run_test(2, MimlData.TEST_BAGS, null));
    }
}

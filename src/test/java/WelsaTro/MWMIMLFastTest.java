/*
 * Tests the MWMIMLFast component: it trains with a long list of numeric settings and must
 * reproduce TEST_TARGET on the unseen bags. It also checks that the static disposeAllInstances
 * disables every instance already made.
 */
package WelsaTro;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mathworks.toolbox.javabuilder.MWException;

import org.junit.jupiter.api.Test;

class MWMIMLFastTest
{
    @Test
    void learnsTheLabelsOfUnseenBags() throws Exception
    {
        MWMIMLFast mimlfast = new MWMIMLFast();
        // Three outputs are requested, and all three are fed back, in order, as the model of the
        // test call.
        Object[] model = mimlfast.MIMLFast_run_train(3, MimlData.TRAIN_BAGS, MimlData.TRAIN_TARGET,
                                                     3, 2, 1.0, 0.05, 20, 10, 100, 5, 2);
        // The trailing 2 repeats the last setting given to training.
        Object[] result = mimlfast.MIMLFast_run_test(2, MimlData.TEST_BAGS, model[0], model[1], model[2], 2);
        mimlfast.dispose();
        // Output 1 must match the true labels exactly, one column per test bag.
        assertArrayEquals(MimlData.TEST_TARGET, (double[][]) result[1]);
    }

    @Test
    void disposeAllInstancesDisposesEveryInstance() throws Exception
    {
        MWMIMLFast first = new MWMIMLFast();
        MWMIMLFast second = new MWMIMLFast();
        MWMIMLFast.disposeAllInstances();
        // Neither instance was disposed of on its own, so an MWException here shows the static
        // call reached both.
        assertThrows(MWException.class, () -> first.MIMLFast_run_test(2, MimlData.TEST_BAGS, null));
        assertThrows(MWException.class, () -> second.MIMLFast_run_test(2, MimlData.TEST_BAGS, null));
    }
}

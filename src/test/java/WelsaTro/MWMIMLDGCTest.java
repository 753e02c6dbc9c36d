/*
 * Tests the MWMIMLDGC component: it trains on MimlData and must predict the test bags' labels
 * exactly. A second test makes sure the static disposeAllInstances makes every existing instance
 * throw MWException.
 */
package WelsaTro;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mathworks.toolbox.javabuilder.MWException;

import org.junit.jupiter.api.Test;

class MWMIMLDGCTest
{
    @Test
    void learnsTheLabelsOfUnseenBags() throws Exception
    {
        MWMIMLDGC mimldgc = new MWMIMLDGC();
        Object[] model = mimldgc.MIMLDGC_run_train(3, MimlData.TRAIN_BAGS, MimlData.TRAIN_TARGET, 5, 2, "ave");
        // Besides the three trained outputs, the test call needs the training bags and targets
        // again, with the same 5, 2 and "ave" settings used in training.
        Object[] result = mimldgc.MIMLDGC_run_test(2, MimlData.TRAIN_BAGS, MimlData.TRAIN_TARGET, MimlData.TEST_BAGS,
                                                   model[0], model[1], model[2], 5, 2, "ave");
        mimldgc.dispose();
        // Output 1 is the predicted +1 and -1 label matrix, one column per test bag.
        assertArrayEquals(MimlData.TEST_TARGET, (double[][]) result[1]);
    }

    @Test
    void disposeAllInstancesDisposesEveryInstance() throws Exception
    {
        MWMIMLDGC first = new MWMIMLDGC();
        MWMIMLDGC second = new MWMIMLDGC();
        MWMIMLDGC.disposeAllInstances();
        // Both instances must throw, proving that disposal reached each one.
        assertThrows(MWException.class, () -> first.MIMLDGC_run_test(2, MimlData.TEST_BAGS, null));
        assertThrows(MWException.class, () -> second.MIMLDGC_run_test(2, MimlData.TEST_BAGS, null));
    }
}

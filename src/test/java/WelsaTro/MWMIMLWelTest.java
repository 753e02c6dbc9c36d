/*
 * Tests the MWMIMLWel component on weak labels. One known label is hidden from training, and the
 * test requires that training restores it and that the test bags are labelled exactly. A second
 * test checks that the static disposeAllInstances disables every instance.
 */
package WelsaTro;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mathworks.toolbox.javabuilder.MWException;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class MWMIMLWelTest
{
    @Test
    void completesAWeakLabelAndLearnsTheLabelsOfUnseenBags() throws Exception
    {
        // training bag 6 holds all three labels; its first is left out
        double[][] weak = Arrays.stream(MimlData.TRAIN_TARGET).map(double[]::clone).toArray(double[][]::new);
        // The rows were cloned first, so only the copy changes and the shared TRAIN_TARGET stays
        // the full answer checked below.
        weak[0][6] = -1;
        MWMIMLWel mimlwel = new MWMIMLWel();
        // Five outputs are requested: the first four form the model for the test call, and output
        // 4 is the completed training label matrix.
        Object[] model = mimlwel.MIMLWel_run_train(5, MimlData.TRAIN_BAGS, weak, 0.3, 1.0, 0.1, 0.5, 0.0, 20, 1e-6);
        // The 0.5 and 0.0 repeat the values given in training.
        Object[] result = mimlwel.MIMLWel_run_test(2, MimlData.TEST_BAGS, model[0], model[1], model[2], model[3], 0.5, 0.0);
        mimlwel.dispose();
        // The completed labels must equal the full targets, so the hidden label of bag 6 must be
        // back at +1.
        assertArrayEquals(MimlData.TRAIN_TARGET, (double[][]) model[4]);
        assertArrayEquals(MimlData.TEST_TARGET, (double[][]) result[1]);
    }

    @Test
    void disposeAllInstancesDisposesEveryInstance() throws Exception
    {
        MWMIMLWel first = new MWMIMLWel();
        MWMIMLWel second = new MWMIMLWel();
        MWMIMLWel.disposeAllInstances();
        assertThrows(MWException.class, () -> first.MIMLWel_run_test(2, MimlData.TEST_BAGS, null));
        assertThrows(MWException.class, () -> second.MIMLWel_run_test(2, MimlData.TEST_BAGS, null));
    }
}

/*
 * Tests the MWMIMLSVM component: it trains with an RBF kernel and predicts MimlData's test bags. A
 * hand-built linear model checks the rule that a bag with no positive output still gets its
 * highest-scoring label. The third test covers disposeAllInstances.
 */
package WelsaTro;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mathworks.toolbox.javabuilder.MWException;

import org.junit.jupiter.api.Test;

class MWMIMLSVMTest
{
    @Test
    void learnsTheLabelsOfUnseenBagsWithTheRbfKernel() throws Exception
    {
        // The same kernel name and parameter go to both training and testing, so both use one
        // kernel.
        Object[] svm = {"RBF", 0.05};
        MWMIMLSVM mimlsvm = new MWMIMLSVM();
        Object[] model = mimlsvm.MIMLSVM_run_train(2, MimlData.TRAIN_BAGS, MimlData.TRAIN_TARGET, 0.3, svm, 1.0, 1e-3, 5, 50);
        Object[] result = mimlsvm.MIMLSVM_run_test(2, MimlData.TEST_BAGS, model[0], model[1], svm);
        mimlsvm.dispose();
        assertArrayEquals(MimlData.TEST_TARGET, (double[][]) result[1]);
    }

    @Test
    void aBagWithNoPositiveOutputGetsItsTopLabel() throws Exception
    {
        // one center at the origin; Outputs = distance * Coef + Bias under the linear kernel
        Object[] centers = {new double[][]{{0, 0}}};
        // Bag (3,4) lies 5 from the center, so its outputs are 5-2=3, -5-0.2=-5.2 and -0.9, giving
        // +1, -1, -1. Bag (0,1) lies 1 away, so its outputs are -1, -1.2 and -0.9. All are
        // negative, so only the highest, label 3, becomes +1.
        Object[] models = {new double[][]{{1}}, new double[][]{{1, -1, 0}}, new double[]{-2, -0.2, -0.9}};
        Object[] bags = {new double[][]{{3, 4}}, new double[][]{{0, 1}}};
        MWMIMLSVM mimlsvm = new MWMIMLSVM();
        Object[] result = mimlsvm.MIMLSVM_run_test(2, bags, centers, models, new Object[]{"Linear", 0});
        mimlsvm.dispose();
        // Rows are labels and columns are the two bags.
        assertArrayEquals(new double[][]{{1, -1}, {-1, -1}, {-1, 1}}, (double[][]) result[1]);
    }

    @Test
    void disposeAllInstancesDisposesEveryInstance() throws Exception
    {
        MWMIMLSVM first = new MWMIMLSVM();
        MWMIMLSVM second = new MWMIMLSVM();
        MWMIMLSVM.disposeAllInstances();
        // Each instance must throw after the single static call.
        assertThrows(MWException.class, () -> first.MIMLSVM_run_test(2, MimlData.TEST_BAGS, null));
        assertThrows(MWException.class, () -> second.MIMLSVM_run_test(2, MimlData.TEST_BAGS, null));
    }
}

/*
 * Tests the MWMIMLNN component in three ways. It trains and predicts on MimlData, and it runs main
 * on .mat files that Octave writes into a temporary folder, capturing what main prints. It also
 * requires that a size error raised inside the MATLAB code reaches Java as an MWException. The
 * save helper must succeed before main runs, because main only receives the file paths.
 */
package WelsaTro;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MWMIMLNNTest
{
    @Test
    void learnsTheLabelsOfUnseenBags() throws Exception
    {
        MWMIMLNN mimlnn = new MWMIMLNN();
        // The two trained outputs are exactly the two model arguments of the test call.
        Object[] model = mimlnn.MIMLNN_run_train(2, MimlData.TRAIN_BAGS, MimlData.TRAIN_TARGET, 0.3, 1.0, 50);
        Object[] result = mimlnn.MIMLNN_run_test(2, MimlData.TEST_BAGS, model[0], model[1]);
        mimlnn.dispose();
        assertArrayEquals(MimlData.TEST_TARGET, (double[][]) result[1]);
    }

    @Test
    void mainPrintsTheOutputsOfTheModelInMatFiles(@TempDir Path dir) throws Exception
    {
        // bag {(0,0), (0,1)} lies 1 from center (0,0) and sqrt(50) from (5,5)
        String[] words = {
            save(dir, "test_bags", "{[0 0; 0 1]}"), save(dir, "Centers", "{[0 0], [5 5]}"),
            save(dir, "Weights", "[1 -1; -1 1]")};
        // System.out is swapped for a buffer, and the finally block restores it, so a failing main
        // cannot leave later tests printing into the buffer.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(printed, true));
        try
        {
            MWMIMLNN.main(words);
        }
        finally
        {
            System.setOut(console);
        }
        // The expected row is distances [1, 7.0711] times Weights: 1 - 7.0711 = -6.0711 and -1 +
        // 7.0711 = 6.0711. With (?s), the dot also matches newlines, so only the end of the
        // printed text is pinned.
        assertTrue(printed.toString().matches("(?s).*ans =\\s+-6\\.0711\\s+6\\.0711\\s*"), printed.toString());
    }

    @Test
    void anErrorInTheMatlabCodeReachesTheCaller() throws Exception
    {
        // Cutting every target row to 5 columns leaves labels for 5 bags against 28 training bags,
        // and this size mismatch makes the MATLAB code fail.
        double[][] shortTarget = Arrays.stream(MimlData.TRAIN_TARGET)
            .map(row -> Arrays.copyOf(row, 5)).toArray(double[][]::new);
        MWMIMLNN mimlnn = new MWMIMLNN();
        MWException error = assertThrows(MWException.class,
            () -> mimlnn.MIMLNN_run_train(2, MimlData.TRAIN_BAGS, shortTarget, 0.3, 1.0, 50));
        mimlnn.dispose();
        // The message must carry the MATLAB error text, not just a generic wrapper.
        assertTrue(error.getMessage().contains("nonconformant"), error.getMessage());
    }

    /** Saves the MATLAB value of expression as the one variable of dir/name.mat. */
    private static String save(Path dir, String name, String expression) throws Exception
    {
        String file = dir.resolve(name + ".mat").toString();
        // The variable takes the file's own name and is saved in '-v7' format. inheritIO shows
        // Octave's output in the test log.
        Process octave = new ProcessBuilder("octave-cli", "--quiet", "--norc", "--no-history", "--eval",
            name + " = " + expression + "; save('-v7', '" + file + "', '" + name + "');").inheritIO().start();
        // A nonzero exit status means the file was not written, so the test stops here.
        assertTrue(octave.waitFor() == 0);
        return file;
    }

    @Test
    void disposeAllInstancesDisposesEveryInstance() throws Exception
    {
        MWMIMLNN first = new MWMIMLNN();
        MWMIMLNN second = new MWMIMLNN();
        MWMIMLNN.disposeAllInstances();
        // Each instance must fail separately after the single static call.
        assertThrows(MWException.class, () -> first.MIMLNN_run_test(2, MimlData.TEST_BAGS, null));
        assertThrows(MWException.class, () -> second.MIMLNN_run_test(2, MimlData.TEST_BAGS, null));
    }
}

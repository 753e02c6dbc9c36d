package WelsaTro;

import java.util.Random;

/**
 * A small made-up MIML set that the tests share: three labels, each with a point in the plane;
 * a bag holds one or two instances near the point of each of its labels.
 */
final class MimlData
{
    /**
     * The three points lie 5 from the origin, 120 degrees apart (4.33 is about 5 * sin 60); with
     * jitter of at most 0.5 per coordinate, the clusters stay far apart.
     */
    static final double[][] POINTS = {{5, 0}, {-2.5, 4.33}, {-2.5, -4.33}};

    /** Four bags of every non-empty label set to train on, one of each to test on. */
    static final double[][] TRAIN_TARGET = new double[POINTS.length][28];
    /**
     * Rows are labels and columns are bags: 28 = 4 * 7 label sets, and 7 gives one of each.
     */
    static final double[][] TEST_TARGET = new double[POINTS.length][7];
    static final Object[] TRAIN_BAGS;
    static final Object[] TEST_BAGS;

    static
    {
        // A fixed seed gives the same bags every run; TRAIN_BAGS must be drawn before TEST_BAGS,
        // as both use this one generator.
        Random random = new Random(7);
        TRAIN_BAGS = bags(TRAIN_TARGET, random);
        TEST_BAGS = bags(TEST_TARGET, random);
    }

    private MimlData() { }

    private static Object[] bags(double[][] target, Random random)
    {
        int count = target[0].length;
        Object[] bags = new Object[count];
        for (int i = 0; i < count; i++)
        {
            // Bit l of 1..7 says whether label l is in bag i; for example, i = 5 gives 6, which
            // means labels 1 and 2.
            int labels = i % 7 + 1;
            double[][] instances = new double[0][];
            for (int l = 0; l < POINTS.length; l++)
            {
                target[l][i] = (labels >> l & 1) == 1 ? 1 : -1;
                // A present label gets one or two instances and an absent one gets none; random
                // draws happen only for present labels.
                for (int n = target[l][i] > 0 ? 1 + random.nextInt(2) : 0; n > 0; n--)
                {
                    instances = java.util.Arrays.copyOf(instances, instances.length + 1);
                    instances[instances.length - 1] = new double[]{
                        POINTS[l][0] + random.nextDouble() - 0.5, POINTS[l][1] + random.nextDouble() - 0.5};
                }
            }
            bags[i] = instances;
        }
        return bags;
    }
}

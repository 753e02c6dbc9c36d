/*
 * Wraps the MATLAB functions MIMLWel_run_test and MIMLWel_run_train behind Java methods that pass
 * inputs and output slots to fMCR, the runtime kept by the MWComponentInstance base class.
 * Constructors obtain an MWMCR from WelsaTroMCRFactory and register the new object in a class-wide
 * set that dispose and disposeAllInstances shrink again. An object is used by calling the function
 * methods and released by dispose once no further calls are needed.
 */
package WelsaTro;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MWMIMLWel extends MWComponentInstance<MWMIMLWel> implements Serializable
{
    /**
     * Holds every MWMIMLWel not yet disposed; access is synchronized on MWMIMLWel.class from
     * constructors, dispose and disposeAllInstances alike.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    private static final MWFunctionSignature sMIMLWel_run_testSignature = new MWFunctionSignature(2, false, "MIMLWel_run_test", 7, false);
    /**
     * The train signature carries its own argument counts, separate from the test signature above.
     */
    private static final MWFunctionSignature sMIMLWel_run_trainSignature = new MWFunctionSignature(5, false, "MIMLWel_run_train", 9, false);

    private MWMIMLWel(final MWMCR mcr) throws MWException
    {
        super(mcr);
        // add this to sInstances
        synchronized(MWMIMLWel.class) {
            sInstances.add(this);
        }
    }

    /** Creates a new instance of MWMIMLWel. */
    public MWMIMLWel() throws MWException
    {
        // Uses the factory's default options; the two constructors below instead pass a path or
        // explicit component options.
        this(WelsaTroMCRFactory.newInstance());
    }

    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(
                  new MWCtfExtractLocation(path),
                  new MWCtfDirectorySource(path));
    }

    public MWMIMLWel(String pathToComponent) throws MWException
    {
        this(WelsaTroMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }

    public MWMIMLWel(MWComponentOptions componentOptions) throws MWException
    {
        this(WelsaTroMCRFactory.newInstance(componentOptions));
    }

    public void dispose()
    {
        try {
            // The base class releases the runtime first; the finally block then drops the registry
            // entry whatever happens there.
            super.dispose();
        } finally {
            synchronized(MWMIMLWel.class) {
                sInstances.remove(this);
            }
        }
    }

    /** Invokes the first function in the CTF archive. */
    public static void main (String[] args)
    {
        try {
            MWMCR mcr = WelsaTroMCRFactory.newInstance();
            mcr.runMain(sMIMLWel_run_testSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /** Frees native resources associated with the object */
    public static void disposeAllInstances()
    {
        synchronized(MWMIMLWel.class) {
            // Loops over a snapshot, since each dispose call edits sInstances and editing the set
            // while iterating it directly would fail.
            for (Disposable i : new HashSet<Disposable>(sInstances)) {
                i.dispose();
            }
            sInstances.clear();
        }
    }

    /** Invokes the Matlab function "MIMLWel_run_test". */
    public void MIMLWel_run_test(List lhs, List rhs) throws MWException
    {
        // The caller's lists go to invoke unchanged, with no wrapping or copying here.
        fMCR.invoke(lhs, rhs, sMIMLWel_run_testSignature);
    }
    
    /** Invokes the Matlab function "MIMLWel_run_test". */
    public void MIMLWel_run_test(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sMIMLWel_run_testSignature);
    }
    
    /** Invokes the Matlab function "MIMLWel_run_test". */
    public Object[] MIMLWel_run_test(int numArgsOut, Object... rhs) throws MWException
    {
        Object[] lhs = new Object[numArgsOut];
        fMCR.invoke(Arrays.asList(lhs), MWMCR.getRhsCompat(rhs, sMIMLWel_run_testSignature), sMIMLWel_run_testSignature);
        return lhs;
    }
    
    /** Invokes the Matlab function "MIMLWel_run_train". */
    public void MIMLWel_run_train(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sMIMLWel_run_trainSignature);
    }
    
    /** Invokes the Matlab function "MIMLWel_run_train". */
    public void MIMLWel_run_train(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sMIMLWel_run_trainSignature);
    }
    
    /** Invokes the Matlab function "MIMLWel_run_train". */
    public Object[] MIMLWel_run_train(int numArgsOut, Object... rhs) throws MWException
    {
        // Allocates numArgsOut empty slots and returns that array after the call; with numArgsOut
        // 0 the result is an empty array.
        Object[] lhs = new Object[numArgsOut];
        fMCR.invoke(Arrays.asList(lhs), MWMCR.getRhsCompat(rhs, sMIMLWel_run_trainSignature), sMIMLWel_run_trainSignature);
        return lhs;
    }
}

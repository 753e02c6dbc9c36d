/*
 * Makes the MATLAB functions MIMLkNN_run_test and MIMLkNN_run_train callable from Java through
 * fMCR, the runtime kept by the MWComponentInstance base class. Every object is created through
 * one private constructor that registers it in sInstances, after a public constructor has obtained
 * an MWMCR from WelsaTroMCRFactory. dispose and disposeAllInstances are the two ways an object
 * leaves that registry.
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

public class MWMIMLkNN extends MWComponentInstance<MWMIMLkNN> implements Serializable
{
    /**
     * Class-wide registry of live MWMIMLkNN objects, always touched under the MWMIMLkNN.class lock
     * so concurrent construction and disposal stay consistent.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    private static final MWFunctionSignature sMIMLkNN_run_testSignature = new MWFunctionSignature(2, false, "MIMLkNN_run_test", 6, false);
    /**
     * Shared by the three MIMLkNN_run_train overloads; it describes a different call than the test
     * signature.
     */
    private static final MWFunctionSignature sMIMLkNN_run_trainSignature = new MWFunctionSignature(1, false, "MIMLkNN_run_train", 4, false);

    private MWMIMLkNN(final MWMCR mcr) throws MWException
    {
        super(mcr);
        // add this to sInstances
        synchronized(MWMIMLkNN.class) {
            sInstances.add(this);
        }
    }

    /** Creates a new instance of MWMIMLkNN. */
    public MWMIMLkNN() throws MWException
    {
        // Default constructor; the factory supplies its standard options.
        this(WelsaTroMCRFactory.newInstance());
    }

    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(
                  new MWCtfExtractLocation(path),
                  new MWCtfDirectorySource(path));
    }

    public MWMIMLkNN(String pathToComponent) throws MWException
    {
        // The path is turned into options that use it both as extraction location and as archive
        // directory.
        this(WelsaTroMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }

    public MWMIMLkNN(MWComponentOptions componentOptions) throws MWException
    {
        this(WelsaTroMCRFactory.newInstance(componentOptions));
    }

    public void dispose()
    {
        try {
            // Releasing the runtime happens before deregistration, and finally ensures
            // deregistration even when the release throws.
            super.dispose();
        } finally {
            synchronized(MWMIMLkNN.class) {
                sInstances.remove(this);
            }
        }
    }

    /** Invokes the first function in the CTF archive. */
    public static void main (String[] args)
    {
        try {
            MWMCR mcr = WelsaTroMCRFactory.newInstance();
            // Runs the test function, not the train one, with the raw command-line strings as
            // arguments.
            mcr.runMain(sMIMLkNN_run_testSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /** Frees native resources associated with the object */
    public static void disposeAllInstances()
    {
        synchronized(MWMIMLkNN.class) {
            for (Disposable i : new HashSet<Disposable>(sInstances)) {
                i.dispose();
            }
            // Clearing after the loop leaves the registry empty for later constructors.
            sInstances.clear();
        }
    }

    /** Invokes the Matlab function "MIMLkNN_run_test". */
    public void MIMLkNN_run_test(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sMIMLkNN_run_testSignature);
    }
    
    /** Invokes the Matlab function "MIMLkNN_run_test". */
    public void MIMLkNN_run_test(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sMIMLkNN_run_testSignature);
    }
    
    /** Invokes the Matlab function "MIMLkNN_run_test". */
    public Object[] MIMLkNN_run_test(int numArgsOut, Object... rhs) throws MWException
    {
        Object[] lhs = new Object[numArgsOut];
        fMCR.invoke(Arrays.asList(lhs), MWMCR.getRhsCompat(rhs, sMIMLkNN_run_testSignature), sMIMLkNN_run_testSignature);
        return lhs;
    }
    
    /** Invokes the Matlab function "MIMLkNN_run_train". */
    public void MIMLkNN_run_train(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sMIMLkNN_run_trainSignature);
    }
    
    /** Invokes the Matlab function "MIMLkNN_run_train". */
    public void MIMLkNN_run_train(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sMIMLkNN_run_trainSignature);
    }
    
    /** Invokes the Matlab function "MIMLkNN_run_train". */
    public Object[] MIMLkNN_run_train(int numArgsOut, Object... rhs) throws MWException
    {
        // For example, numArgsOut 1 gives a one-slot array that the backing list lets the runtime
        // fill; the same array is returned to the caller.
        Object[] lhs = new Object[numArgsOut];
        fMCR.invoke(Arrays.asList(lhs), MWMCR.getRhsCompat(rhs, sMIMLkNN_run_trainSignature), sMIMLkNN_run_trainSignature);
        return lhs;
    }
}

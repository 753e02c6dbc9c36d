/*
 * Gives Java callers access to the MATLAB functions MIMLSVM_run_test and MIMLSVM_run_train, each
 * reached through fMCR, the runtime held by the MWComponentInstance base class. All public
 * constructors differ only in how the MWMCR is obtained from WelsaTroMCRFactory; the private
 * constructor then records the object in sInstances. Callers release one object with dispose or
 * every registered object with disposeAllInstances.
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

public class MWMIMLSVM extends MWComponentInstance<MWMIMLSVM> implements Serializable
{
    /**
     * Registry of undisposed MWMIMLSVM objects; every read and write happens while holding the
     * MWMIMLSVM.class lock.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    private static final MWFunctionSignature sMIMLSVM_run_testSignature = new MWFunctionSignature(2, false, "MIMLSVM_run_test", 4, false);
    /**
     * Shared by the three MIMLSVM_run_train overloads; its values differ from the test signature,
     * so the two functions are never interchangeable.
     */
    private static final MWFunctionSignature sMIMLSVM_run_trainSignature = new MWFunctionSignature(2, false, "MIMLSVM_run_train", 8, false);

    private MWMIMLSVM(final MWMCR mcr) throws MWException
    {
        // If the base constructor throws, the next block is never reached and the half-built
        // object is not registered.
        super(mcr);
        // add this to sInstances
        synchronized(MWMIMLSVM.class) {
            sInstances.add(this);
        }
    }

    /** Creates a new instance of MWMIMLSVM. */
    public MWMIMLSVM() throws MWException
    {
        this(WelsaTroMCRFactory.newInstance());
    }

    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The same path serves both as the extraction location and as the directory source of the
        // component archive.
        return new MWComponentOptions(
                  new MWCtfExtractLocation(path),
                  new MWCtfDirectorySource(path));
    }

    public MWMIMLSVM(String pathToComponent) throws MWException
    {
        this(WelsaTroMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }

    public MWMIMLSVM(MWComponentOptions componentOptions) throws MWException
    {
        this(WelsaTroMCRFactory.newInstance(componentOptions));
    }

    public void dispose()
    {
        try {
            super.dispose();
        } finally {
            synchronized(MWMIMLSVM.class) {
                sInstances.remove(this);
            }
        }
    }

    /** Invokes the first function in the CTF archive. */
    public static void main (String[] args)
    {
        // The runtime is disposed once runMain returns; any Throwable, including one from creating
        // the runtime, is printed to standard error instead of being rethrown.
        try {
            MWMCR mcr = WelsaTroMCRFactory.newInstance();
            mcr.runMain(sMIMLSVM_run_testSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /** Frees native resources associated with the object */
    public static void disposeAllInstances()
    {
        synchronized(MWMIMLSVM.class) {
            for (Disposable i : new HashSet<Disposable>(sInstances)) {
                i.dispose();
            }
            // Empties the set after the loop so later calls start from an empty registry.
            sInstances.clear();
        }
    }

    /** Invokes the Matlab function "MIMLSVM_run_test". */
    public void MIMLSVM_run_test(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sMIMLSVM_run_testSignature);
    }
    
    /** Invokes the Matlab function "MIMLSVM_run_test". */
    public void MIMLSVM_run_test(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList wraps each array without copying, so the list handed to invoke writes
        // through to the caller's lhs array; a null array throws NullPointerException here.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sMIMLSVM_run_testSignature);
    }
    
    /** Invokes the Matlab function "MIMLSVM_run_test". */
    public Object[] MIMLSVM_run_test(int numArgsOut, Object... rhs) throws MWException
    {
        Object[] lhs = new Object[numArgsOut];
        fMCR.invoke(Arrays.asList(lhs), MWMCR.getRhsCompat(rhs, sMIMLSVM_run_testSignature), sMIMLSVM_run_testSignature);
        return lhs;
    }
    
    /** Invokes the Matlab function "MIMLSVM_run_train". */
    public void MIMLSVM_run_train(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sMIMLSVM_run_trainSignature);
    }
    
    /** Invokes the Matlab function "MIMLSVM_run_train". */
    public void MIMLSVM_run_train(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sMIMLSVM_run_trainSignature);
    }
    
    /** Invokes the Matlab function "MIMLSVM_run_train". */
    public Object[] MIMLSVM_run_train(int numArgsOut, Object... rhs) throws MWException
    {
        Object[] lhs = new Object[numArgsOut];
        fMCR.invoke(Arrays.asList(lhs), MWMCR.getRhsCompat(rhs, sMIMLSVM_run_trainSignature), sMIMLSVM_run_trainSignature);
        return lhs;
    }
}

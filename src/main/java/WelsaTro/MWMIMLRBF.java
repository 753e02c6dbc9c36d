/*
 * Exposes the MATLAB functions MIMLRBF_run_test and MIMLRBF_run_train as Java methods that forward
 * argument lists to fMCR, the runtime inherited from MWComponentInstance. Each public constructor
 * gets an MWMCR from WelsaTroMCRFactory.newInstance and funnels into the private constructor,
 * which registers the object in a class-wide set. dispose removes one object from that set, and
 * disposeAllInstances disposes whatever is still registered. Each function has three call forms
 * that differ only in how inputs and outputs are packaged.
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

public class MWMIMLRBF extends MWComponentInstance<MWMIMLRBF> implements Serializable
{
    /**
     * Live instances, guarded by the MWMIMLRBF.class monitor; an entry is added only after the
     * base constructor succeeds and leaves again in dispose.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    /**
     * Built once and shared by all three MIMLRBF_run_test overloads so every call form reaches the
     * same function; main runs this signature too.
     */
    private static final MWFunctionSignature sMIMLRBF_run_testSignature = new MWFunctionSignature(2, false, "MIMLRBF_run_test", 4, false);
    private static final MWFunctionSignature sMIMLRBF_run_trainSignature = new MWFunctionSignature(3, false, "MIMLRBF_run_train", 5, false);

    private MWMIMLRBF(final MWMCR mcr) throws MWException
    {
        super(mcr);
        // add this to sInstances
        synchronized(MWMIMLRBF.class) {
            sInstances.add(this);
        }
    }

    /** Creates a new instance of MWMIMLRBF. */
    public MWMIMLRBF() throws MWException
    {
        this(WelsaTroMCRFactory.newInstance());
    }

    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(
                  new MWCtfExtractLocation(path),
                  new MWCtfDirectorySource(path));
    }

    public MWMIMLRBF(String pathToComponent) throws MWException
    {
        this(WelsaTroMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }

    public MWMIMLRBF(MWComponentOptions componentOptions) throws MWException
    {
        this(WelsaTroMCRFactory.newInstance(componentOptions));
    }

    public void dispose()
    {
        // The removal sits in finally so the object leaves the registry even when the base dispose
        // throws.
        try {
            super.dispose();
        } finally {
            synchronized(MWMIMLRBF.class) {
                sInstances.remove(this);
            }
        }
    }

    /** Invokes the first function in the CTF archive. */
    public static void main (String[] args)
    {
        try {
            MWMCR mcr = WelsaTroMCRFactory.newInstance();
            mcr.runMain(sMIMLRBF_run_testSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /** Frees native resources associated with the object */
    public static void disposeAllInstances()
    {
        synchronized(MWMIMLRBF.class) {
            // Iterates a copy because each dispose call removes its own entry from sInstances,
            // which would break iteration over the live set; the class monitor is reentrant, so
            // the nested synchronized block in dispose does not block.
            for (Disposable i : new HashSet<Disposable>(sInstances)) {
                i.dispose();
            }
            sInstances.clear();
        }
    }

    /** Invokes the Matlab function "MIMLRBF_run_test". */
    public void MIMLRBF_run_test(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sMIMLRBF_run_testSignature);
    }
    
    /** Invokes the Matlab function "MIMLRBF_run_test". */
    public void MIMLRBF_run_test(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sMIMLRBF_run_testSignature);
    }
    
    /** Invokes the Matlab function "MIMLRBF_run_test". */
    public Object[] MIMLRBF_run_test(int numArgsOut, Object... rhs) throws MWException
    {
        // Example: numArgsOut 2 yields a two-slot array of nulls; Arrays.asList gives a list
        // backed by that array, so values stored into the list show up in the returned array. A
        // negative count throws NegativeArraySizeException before any call.
        Object[] lhs = new Object[numArgsOut];
        fMCR.invoke(Arrays.asList(lhs), MWMCR.getRhsCompat(rhs, sMIMLRBF_run_testSignature), sMIMLRBF_run_testSignature);
        return lhs;
    }
    
    /** Invokes the Matlab function "MIMLRBF_run_train". */
    public void MIMLRBF_run_train(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sMIMLRBF_run_trainSignature);
    }
    
    /** Invokes the Matlab function "MIMLRBF_run_train". */
    public void MIMLRBF_run_train(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sMIMLRBF_run_trainSignature);
    }
    
    /** Invokes the Matlab function "MIMLRBF_run_train". */
    public Object[] MIMLRBF_run_train(int numArgsOut, Object... rhs) throws MWException
    {
        Object[] lhs = new Object[numArgsOut];
        fMCR.invoke(Arrays.asList(lhs), MWMCR.getRhsCompat(rhs, sMIMLRBF_run_trainSignature), sMIMLRBF_run_trainSignature);
        return lhs;
    }
}

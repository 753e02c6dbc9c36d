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

/**
 * The class MIMLFast provides a Java interface to MATLAB functions.
 */
public class MWMIMLFast extends MWComponentInstance<MWMIMLFast> implements Serializable
{

    /**
     * Live instances of this class, guarded by the class monitor, so disposeAllInstances can reach
     * every one not yet disposed.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Used by main and all three MIMLFast_run_test overloads, so any change here reaches each of
     * them.
     */
    private static final MWFunctionSignature sMIMLFast_run_testSignature =
        new MWFunctionSignature(
            2,
            false,
            "MIMLFast_run_test",
            5,
            false
        );
    /**
     * Used by all three MIMLFast_run_train overloads.
     */
    private static final MWFunctionSignature sMIMLFast_run_trainSignature =
        new MWFunctionSignature(
            3,
            false,
            "MIMLFast_run_train",
            11,
            false
        );


    /**
     * Constructs a new instance of the MIMLFast class.
     */
    private MWMIMLFast(MWMCR aMCR) throws MWException
    {
        super(aMCR);
        // Registered only after super(aMCR) returns, so a failed construction leaves nothing in
        // sInstances.
        synchronized(MWMIMLFast.class)
        {
           sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the MIMLFast class.
     *
     * @exception MWException An error has occurred during the function call.
     */
    public MWMIMLFast() throws MWException
    {
        this(WelsaTroMCRFactory.newInstance());
    }

    private static MWComponentOptions getPathToComponentOptions(String aPathToComponent)
    {
        // The one path serves as both the extraction location and the CTF source.
        return new MWComponentOptions(new MWCtfExtractLocation(aPathToComponent),
                                      new MWCtfDirectorySource(aPathToComponent));
    }

    /**
     * Constructs a new instance of the MIMLFast class.
     *
     * @param pathToComponent the path to the component.
     *
     * @exception MWException An error has occurred during the function call.
     */
    public MWMIMLFast(String pathToComponent) throws MWException
    {
        this(WelsaTroMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }

    /**
     * Constructs a new instance of the MIMLFast class.
     *
     * @param componentOptions Options for initializing the MCR
     *
     * @exception MWException An error has occurred during the function call.
     */
    public MWMIMLFast(MWComponentOptions componentOptions) throws MWException
    {
        this(WelsaTroMCRFactory.newInstance(componentOptions));
    }


    /** Frees native resources associated with this object */
    @Override
    public void dispose()
    {
        // The finally block drops this instance from the registry even when the native dispose
        // throws.
        try 
        {
            super.dispose();
        }
        finally
        {
            synchronized(MWMIMLFast.class) 
            { 
                sInstances.remove(this);
            }
        }
    }
  
    /**
     * Runs the MIMLFast_run_test MATLAB function with the command-line arguments.
     */
    public static void main(String[] args) {
        try
        {
            MWMCR mcr = WelsaTroMCRFactory.newInstance();
            // mcr.dispose() is reached only if runMain returns, and any Throwable is printed, not
            // rethrown.
            mcr.runMain( sMIMLFast_run_testSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
  
    /**
     * Disposes of all MIMLFast instances.
     */
    public static void disposeAllInstances()
    {
        synchronized(MWMIMLFast.class)
        {
            // Iterates a copy because each dispose() removes itself from sInstances; the class
            // monitor is reentrant, so that nested lock does not deadlock.
            for(Disposable instance : new HashSet<Disposable>(sInstances))
            {
                instance.dispose();
            }
            // Skipped if one dispose() throws, which leaves the instances not yet reached still
            // registered.
            sInstances.clear();
        }
    }


    /**
     * Invokes the MIMLFast_run_test MATLAB function; outputs are placed in lhs.
     *
     * @exception MWException An error has occurred during the function call.
     */
    public void MIMLFast_run_test(List lhs, List rhs) throws MWException 
    {
        fMCR.invoke(lhs, rhs, sMIMLFast_run_testSignature);
    }
            
    public void MIMLFast_run_test(Object[] lhs, Object[] rhs) throws MWException {
        // Arrays.asList is backed by each array, so outputs written to the list land in the
        // caller's lhs array, whose length is fixed.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sMIMLFast_run_testSignature);
    }

    /**
     * @return Array of length nargout containing the function outputs.
     */
    public Object[] MIMLFast_run_test(int nargout, Object... rhs) throws MWException {
        // A negative nargout throws NegativeArraySizeException before the call; slots the call
        // does not fill stay null.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sMIMLFast_run_testSignature), 
                    sMIMLFast_run_testSignature);
        return lhs;
    }
            
    /**
     * Invokes the MIMLFast_run_train MATLAB function; outputs are placed in lhs.
     *
     * @exception MWException An error has occurred during the function call.
     */
    public void MIMLFast_run_train(List lhs, List rhs) throws MWException 
    {
        fMCR.invoke(lhs, rhs, sMIMLFast_run_trainSignature);
    }
            
    public void MIMLFast_run_train(Object[] lhs, Object[] rhs) throws MWException {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sMIMLFast_run_trainSignature);
    }

    /**
     * @return Array of length nargout containing the function outputs.
     */
    public Object[] MIMLFast_run_train(int nargout, Object... rhs) throws MWException {
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sMIMLFast_run_trainSignature), 
                    sMIMLFast_run_trainSignature);
        return lhs;
    }
            
}

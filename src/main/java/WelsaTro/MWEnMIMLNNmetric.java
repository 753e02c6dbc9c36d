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
 * The class EnMIMLNNmetric provides a Java interface to MATLAB functions.
 */
public class MWEnMIMLNNmetric extends MWComponentInstance<MWEnMIMLNNmetric> implements Serializable
{

    /**
     * Live instances of this class, guarded by the class monitor, so disposeAllInstances can reach
     * every one not yet disposed.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Used by main and all three EnMIMLNNmetric_run_test overloads, so any change here reaches
     * each of them.
     */
    private static final MWFunctionSignature sEnMIMLNNmetric_run_testSignature =
        new MWFunctionSignature(
            2,
            false,
            "EnMIMLNNmetric_run_test",
            4,
            false
        );
    /**
     * Used by all three EnMIMLNNmetric_run_train overloads.
     */
    private static final MWFunctionSignature sEnMIMLNNmetric_run_trainSignature =
        new MWFunctionSignature(
            3,
            false,
            "EnMIMLNNmetric_run_train",
            5,
            false
        );


    /**
     * Constructs a new instance of the EnMIMLNNmetric class.
     */
    private MWEnMIMLNNmetric(MWMCR aMCR) throws MWException
    {
        super(aMCR);
        // Registered only after super(aMCR) returns, so a failed construction leaves nothing in
        // sInstances.
        synchronized(MWEnMIMLNNmetric.class)
        {
           sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the EnMIMLNNmetric class.
     *
     * @exception MWException An error has occurred during the function call.
     */
    public MWEnMIMLNNmetric() throws MWException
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
     * Constructs a new instance of the EnMIMLNNmetric class.
     *
     * @param pathToComponent the path to the component.
     *
     * @exception MWException An error has occurred during the function call.
     */
    public MWEnMIMLNNmetric(String pathToComponent) throws MWException
    {
        this(WelsaTroMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }

    /**
     * Constructs a new instance of the EnMIMLNNmetric class.
     *
     * @param componentOptions Options for initializing the MCR
     *
     * @exception MWException An error has occurred during the function call.
     */
    public MWEnMIMLNNmetric(MWComponentOptions componentOptions) throws MWException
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
            synchronized(MWEnMIMLNNmetric.class) 
            { 
                sInstances.remove(this);
            }
        }
    }
  
    /**
     * Runs the EnMIMLNNmetric_run_test MATLAB function with the command-line arguments.
     */
    public static void main(String[] args) {
        try
        {
            MWMCR mcr = WelsaTroMCRFactory.newInstance();
            // mcr.dispose() is reached only if runMain returns, and any Throwable is printed, not
            // rethrown.
            mcr.runMain( sEnMIMLNNmetric_run_testSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
  
    /**
     * Disposes of all EnMIMLNNmetric instances.
     */
    public static void disposeAllInstances()
    {
        synchronized(MWEnMIMLNNmetric.class)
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
     * Invokes the EnMIMLNNmetric_run_test MATLAB function; outputs are placed in lhs.
     *
     * @exception MWException An error has occurred during the function call.
     */
    public void EnMIMLNNmetric_run_test(List lhs, List rhs) throws MWException 
    {
        fMCR.invoke(lhs, rhs, sEnMIMLNNmetric_run_testSignature);
    }
            
    public void EnMIMLNNmetric_run_test(Object[] lhs, Object[] rhs) throws MWException {
        // Arrays.asList is backed by each array, so outputs written to the list land in the
        // caller's lhs array, whose length is fixed.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sEnMIMLNNmetric_run_testSignature);
    }

    /**
     * @return Array of length nargout containing the function outputs.
     */
    public Object[] EnMIMLNNmetric_run_test(int nargout, Object... rhs) throws MWException {
        // A negative nargout throws NegativeArraySizeException before the call; slots the call
        // does not fill stay null.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sEnMIMLNNmetric_run_testSignature), 
                    sEnMIMLNNmetric_run_testSignature);
        return lhs;
    }
            
    /**
     * Invokes the EnMIMLNNmetric_run_train MATLAB function; outputs are placed in lhs.
     *
     * @exception MWException An error has occurred during the function call.
     */
    public void EnMIMLNNmetric_run_train(List lhs, List rhs) throws MWException 
    {
        fMCR.invoke(lhs, rhs, sEnMIMLNNmetric_run_trainSignature);
    }
            
    public void EnMIMLNNmetric_run_train(Object[] lhs, Object[] rhs) throws MWException {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sEnMIMLNNmetric_run_trainSignature);
    }

    /**
     * @return Array of length nargout containing the function outputs.
     */
    public Object[] EnMIMLNNmetric_run_train(int nargout, Object... rhs) throws MWException {
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sEnMIMLNNmetric_run_trainSignature), 
                    sEnMIMLNNmetric_run_trainSignature);
        return lhs;
    }
            
}

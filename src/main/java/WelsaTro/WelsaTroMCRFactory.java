package WelsaTro;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;

/**
 * WelsaTroMCRFactory provides static methods to construct a
 * MWMCR instance. This instance is initialized
 * with a MWComponentOptions instance.
 * 
 * This instance is suitable for passing to the constructors of 
 * the public shared classes.
 */
public class WelsaTroMCRFactory implements Serializable
{
    /**
     * Component identifier.
     */
    private static final String sComponentId = "WelsaTro_eacb5515-6ca2-4938-ab84-4886c04fec67";

    private static final String sComponentName = "WelsaTro"; 

    /**
     * Used when no options are given and as the fallback CTF source: the archive is read through
     * this class's class loader and extracted to the cache.
     */
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(WelsaTroMCRFactory.class)
        );

    /**
     * Only static factory methods are offered, so no instance is ever made.
     */
    private WelsaTroMCRFactory() { }

    /**
     * @return MWMCR suitable for passing to the constructors of public shared classes. 
     * @throws MWException An error has occurred during the function call.
     */
    public static MWMCR newInstance(
        MWComponentOptions aComponentOptions
    ) throws MWException
    {
        // A null aComponentOptions throws NullPointerException here. The options are copied before
        // the CTF source is set, so the caller's object is left unchanged.
        if (null == aComponentOptions.getCtfSource())
        {
            aComponentOptions = new MWComponentOptions(aComponentOptions);
            aComponentOptions.setCtfSource(
                sDefaultComponentOptions.getCtfSource()
            );
        }
        return MWMCR.newInstance(
            aComponentOptions,
            WelsaTroMCRFactory.class,
            sComponentName,
            sComponentId,
            new int[]{9,10,0}
        );
    }

    /**
     * @return MWMCR suitable for passing to the non-shared class constructors. 
     * @throws MWException An error has occurred during the function call.
     */
    public static MWMCR newInstance() throws MWException
    {
        // The shared defaults already have a CTF source, so they are passed on without a copy.
        return newInstance(sDefaultComponentOptions);
    }
}

/* Stand-in for the MATLAB Runtime's Java classes (javabuilder), which can't be had here: see README.md. */
package com.mathworks.toolbox.javabuilder;

/** The folder that a component's CTF archive is unpacked into. */
public class MWCtfExtractLocation
{
    /** The user's cache, ~/.mcrCache<major>.<minor>/<component>. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    /** @return the folder, or null for the cache. */
    public String getPath()
    {
        return fPath;
    }
}

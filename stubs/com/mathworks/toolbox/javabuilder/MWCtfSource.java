/* Stand-in for the MATLAB Runtime's Java classes (javabuilder), which can't be had here: see README.md. */
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where a component's CTF archive is read from. */
public interface MWCtfSource
{
    /** @return the archive <componentName>.ctf, or null when there is none. */
    InputStream open(String componentName) throws IOException;
}

/* Stand-in for the MATLAB Runtime's Java classes (javabuilder), which can't be had here: see README.md. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The CTF archive in a folder. */
public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fDirectory;

    public MWCtfDirectorySource(String directory)
    {
        fDirectory = directory;
    }

    public InputStream open(String componentName) throws IOException
    {
        File ctf = new File(fDirectory, componentName + ".ctf");
        return ctf.isFile() ? new FileInputStream(ctf) : null;
    }
}

/* Stand-in for the MATLAB Runtime's Java classes (javabuilder), which can't be had here: see README.md. */
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/** The CTF archive on the classpath, beside a class of the component. */
public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> cls)
    {
        fClass = cls;
    }

    public InputStream open(String componentName)
    {
        return fClass.getResourceAsStream(componentName + ".ctf");
    }
}

/* Stand-in for the MATLAB Runtime's Java classes (javabuilder), which can't be had here: see README.md. */
package com.mathworks.toolbox.javabuilder;

/** Something that holds resources until it is disposed of. */
public interface Disposable
{
    void dispose();
}

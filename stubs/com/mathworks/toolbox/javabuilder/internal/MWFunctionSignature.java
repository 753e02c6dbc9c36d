/* Stand-in for the MATLAB Runtime's Java classes (javabuilder), which can't be had here: see README.md. */
package com.mathworks.toolbox.javabuilder.internal;

/** A MATLAB function's name and how many outputs and inputs it takes. */
public class MWFunctionSignature
{
    public final int numOutputs;
    public final boolean hasVarargout;
    public final String name;
    public final int numInputs;
    public final boolean hasVarargin;

    public MWFunctionSignature(int numOutputs, boolean hasVarargout, String name,
                               int numInputs, boolean hasVarargin)
    {
        this.numOutputs = numOutputs;
        this.hasVarargout = hasVarargout;
        this.name = name;
        this.numInputs = numInputs;
        this.hasVarargin = hasVarargin;
    }
}

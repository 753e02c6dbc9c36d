/* Stand-in for the MATLAB Runtime's Java classes (javabuilder), which can't be had here: see README.md.
 * It runs the component's MATLAB functions under GNU Octave, one octave-cli run a call. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** A running instance of the runtime: the component's unpacked MATLAB functions and the calls into them. */
public class MWMCR
{
    /** Writes a MATLAB value to the result file: N rows columns values, S length codes, C count items. */
    private static final String PUT_FUNCTION = String.join("\n",
        "1;",
        "function javabuilder_put(fid, x)",
        "  if iscell(x)",
        "    fprintf(fid, 'C %d\\n', numel(x));",
        "    for i = 1:numel(x)",
        "      javabuilder_put(fid, x{i});",
        "    end",
        "  elseif ischar(x)",
        "    fprintf(fid, 'S %d', numel(x)); fprintf(fid, ' %d', double(x')); fprintf(fid, '\\n');",
        "  elseif isnumeric(x) || islogical(x)",
        "    fprintf(fid, 'N %d %d', size(x, 1), size(x, 2)); fprintf(fid, ' %.17g', double(x)); fprintf(fid, '\\n');",
        "  else",
        "    error('An output of class %s cannot be handed to Java', class(x));",
        "  end",
        "end",
        "");

    private final File fRoot;
    private boolean fDisposed;

    private MWMCR(File root)
    {
        fRoot = root;
    }

    /** Unpacks the component's CTF archive into the extract location and returns an instance that runs it. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass, String componentName,
                                    String componentId, int[] version) throws MWException
    {
        String path = options.getExtractLocation().getPath();
        File root = path != null ? new File(path)
            : new File(new File(System.getProperty("user.home"), ".mcrCache" + version[0] + "." + version[1]),
                       componentName);
        try (InputStream in = options.getCtfSource().open(componentName))
        {
            if (in == null)
            {
                throw new MWException("No CTF archive " + componentName + ".ctf for component " + componentName);
            }
            Files.createDirectories(root.toPath());
            ZipInputStream zip = new ZipInputStream(in);
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; )
            {
                if (!entry.isDirectory())
                {
                    Files.copy(zip, new File(root, entry.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        catch (IOException e)
        {
            throw new MWException("Cannot extract " + componentName + ".ctf into " + root + ": " + e.getMessage(), e);
        }
        return new MWMCR(root);
    }

    /** @return the inputs as a list. */
    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /** Calls the function with the inputs rhs and lhs.size() outputs, and sets the outputs into lhs. */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        check(lhs.size(), rhs.size(), signature);
        StringBuilder call = new StringBuilder();
        if (!lhs.isEmpty())
        {
            call.append('[');
            for (int i = 1; i <= lhs.size(); i++)
            {
                call.append(i > 1 ? ", " : "").append("javabuilder_out").append(i);
            }
            call.append("] = ");
        }
        call.append(signature.name).append('(');
        toMatlabList(rhs, call);
        call.append(");");
        List<Object> outputs = run(call.toString(), lhs.size());
        for (int i = 0; i < outputs.size(); i++)
        {
            lhs.set(i, outputs.get(i));
        }
    }

    /** Calls the function on command-line words, asking for no output, so that Octave prints ans. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        check(0, args.length, signature);
        StringBuilder call = new StringBuilder(signature.name).append('(');
        toMatlabList(Arrays.asList(args), call);
        run(call.append(')').toString(), 0);
    }

    public void dispose()
    {
        fDisposed = true;
    }

    private void check(int numOutputs, int numInputs, MWFunctionSignature signature) throws MWException
    {
        if (fDisposed)
        {
            throw new MWException("This instance of the component has been disposed of");
        }
        if (numInputs > signature.numInputs && !signature.hasVarargin)
        {
            throw new MWException("Too many input arguments: " + signature.name + " takes at most "
                                  + signature.numInputs);
        }
        if (numOutputs > signature.numOutputs && !signature.hasVarargout)
        {
            throw new MWException("Too many output arguments: " + signature.name + " returns at most "
                                  + signature.numOutputs);
        }
    }

    /** Runs the statement call in one octave-cli run and reads back the outputs javabuilder_out1..n. */
    private List<Object> run(String call, int numOutputs) throws MWException
    {
        Path dir = null;
        try
        {
            dir = Files.createTempDirectory("javabuilder");
            Path script = dir.resolve("call.m");
            Path result = dir.resolve("result.txt");
            Path error = dir.resolve("error.txt");
            StringBuilder text = new StringBuilder(PUT_FUNCTION);
            text.append("addpath(").append(quote(fRoot.getAbsolutePath())).append(");\n");
            text.append("try\n").append(call).append('\n');
            text.append("fid = fopen(").append(quote(result.toString())).append(", 'w');\n");
            for (int i = 1; i <= numOutputs; i++)
            {
                text.append("javabuilder_put(fid, javabuilder_out").append(i).append(");\n");
            }
            text.append("fclose(fid);\n");
            text.append("catch javabuilder_err\n");
            text.append("fid = fopen(").append(quote(error.toString())).append(", 'w');\n");
            text.append("fputs(fid, javabuilder_err.message); fclose(fid);\nend\n");
            Files.writeString(script, text, StandardCharsets.UTF_8);

            Process octave = new ProcessBuilder("octave-cli", "--quiet", "--norc", "--no-history", script.toString())
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start();
            octave.getOutputStream().close();
            octave.getInputStream().transferTo(System.out);
            System.out.flush();
            int status = octave.waitFor();
            if (Files.exists(error))
            {
                throw new MWException(Files.readString(error, StandardCharsets.UTF_8));
            }
            if (status != 0 || !Files.exists(result))
            {
                throw new MWException("octave-cli ended with status " + status + " and no result");
            }
            Iterator<String> tokens = Arrays.asList(Files.readString(result).trim().split("\\s+")).iterator();
            List<Object> outputs = new ArrayList<>();
            for (int i = 0; i < numOutputs; i++)
            {
                outputs.add(fromMatlab(tokens));
            }
            return outputs;
        }
        catch (IOException e)
        {
            throw new MWException("Cannot run octave-cli: " + e.getMessage(), e);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            throw new MWException("Interrupted while waiting for octave-cli", e);
        }
        finally
        {
            if (dir != null)
            {
                try (Stream<Path> files = Files.walk(dir))
                {
                    files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                }
                catch (IOException e)
                {
                    // the temporary folder stays behind
                }
            }
        }
    }

    private static String quote(String text)
    {
        return "'" + text.replace("'", "''") + "'";
    }

    /** Writes values as MATLAB expressions separated by commas. */
    private static void toMatlabList(List<?> values, StringBuilder out) throws MWException
    {
        for (int i = 0; i < values.size(); i++)
        {
            if (i > 0)
            {
                out.append(", ");
            }
            toMatlab(values.get(i), out);
        }
    }

    /** Writes value as a MATLAB expression. */
    private static void toMatlab(Object value, StringBuilder out) throws MWException
    {
        if (value == null)
        {
            out.append("[]");
        }
        else if (value instanceof Boolean)
        {
            out.append((Boolean) value ? "true" : "false");
        }
        else if (value instanceof Number)
        {
            out.append(number(((Number) value).doubleValue()));
        }
        else if (value instanceof String)
        {
            out.append("char([");
            for (char c : ((String) value).toCharArray())
            {
                out.append(' ').append((int) c);
            }
            out.append("])");
        }
        else if (value instanceof double[])
        {
            toMatlab(new double[][]{(double[]) value}, out);
        }
        else if (value instanceof double[][])
        {
            double[][] matrix = (double[][]) value;
            if (matrix.length == 0 || matrix[0].length == 0)
            {
                out.append("zeros(").append(matrix.length).append(", 0)");
                return;
            }
            out.append('[');
            for (int i = 0; i < matrix.length; i++)
            {
                for (int j = 0; j < matrix[i].length; j++)
                {
                    out.append(j > 0 ? ", " : i > 0 ? "; " : "").append(number(matrix[i][j]));
                }
            }
            out.append(']');
        }
        else if (value instanceof Object[])
        {
            Object[] items = (Object[]) value;
            if (items.length == 0)
            {
                out.append("cell(1, 0)");
                return;
            }
            out.append('{');
            toMatlabList(Arrays.asList(items), out);
            out.append('}');
        }
        else
        {
            throw new MWException("A " + value.getClass().getName() + " cannot be handed to MATLAB");
        }
    }

    private static String number(double value)
    {
        if (Double.isNaN(value))
        {
            return "NaN";
        }
        if (Double.isInfinite(value))
        {
            return value > 0 ? "Inf" : "-Inf";
        }
        return String.format(Locale.ROOT, "%.17g", value);
    }

    /** Reads one value that javabuilder_put wrote. */
    private static Object fromMatlab(Iterator<String> tokens)
    {
        String kind = tokens.next();
        if (kind.equals("C"))
        {
            Object[] items = new Object[Integer.parseInt(tokens.next())];
            for (int i = 0; i < items.length; i++)
            {
                items[i] = fromMatlab(tokens);
            }
            return items;
        }
        if (kind.equals("S"))
        {
            char[] chars = new char[Integer.parseInt(tokens.next())];
            for (int i = 0; i < chars.length; i++)
            {
                chars[i] = (char) Integer.parseInt(tokens.next());
            }
            return new String(chars);
        }
        int rows = Integer.parseInt(tokens.next());
        int columns = Integer.parseInt(tokens.next());
        double[][] matrix = new double[rows][columns];
        for (int j = 0; j < columns; j++)
        {
            for (int i = 0; i < rows; i++)
            {
                String word = tokens.next();
                matrix[i][j] = word.endsWith("Inf") ? (word.startsWith("-") ? Double.NEGATIVE_INFINITY
                                                                             : Double.POSITIVE_INFINITY)
                             : word.endsWith("NaN") ? Double.NaN
                             : Double.parseDouble(word);
            }
        }
        // This stub returns outputs as plain Java values: a 1-by-1 numeric result becomes a
        // Double, any other numeric or logical result becomes a double[][], text becomes a String
        // and a cell array becomes an Object[]. The MATLAB Runtime's Java builder returns MWArray
        // objects instead, such as MWNumericArray, MWCharArray and MWCellArray.
        if (rows == 1 && columns == 1)
        {
            return matrix[0][0];
        }
        return matrix;
    }
}

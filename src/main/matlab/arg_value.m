function x = arg_value(x)
% ARG_VALUE The value that an input stands for, when it comes as a command-line word.
%   x = arg_value(x)
%   x  a char naming a file: the one variable that the .mat file holds; a char that reads
%      as a number: that number; anything else: unchanged
if ischar(x)
    if isfile(x)
        saved = struct2cell(load(x));
        x = saved{1};
    elseif ~isnan(str2double(x))
        x = str2double(x);
    end
end

function Correlation = label_corr(target)
% LABEL_CORR How the labels go together: the cosine of the labels' +1 patterns.
%   Correlation = label_corr(target)
%   target       q x N, +1 where bag i has label l, else -1
%   Correlation  q x q cosines of the rows of (target > 0), with a zero diagonal
Present = double(target > 0);
Norms = sqrt(sum(Present, 2));
Correlation = (Present * Present') ./ max(Norms * Norms', eps);
Correlation(logical(eye(size(Correlation)))) = 0;

function Scores = fast_scores(bags, W, V, K)
% FAST_SCORES The label scores of MIMLFast.
%   Scores = fast_scores(bags, W, V, K)
%   bags    cell array of N bags, each an n_i x d matrix, one instance a row
%   W, V    the d x dim shared map and the dim x (K*q) sub-concepts, label l's in columns
%           (l-1)*K+1 .. l*K
%   K       the number of sub-concepts a label
%   Scores  q x N, f_l(X): the largest v' * W' * x over the instances x of X and the
%           sub-concepts v of label l
Scores = zeros(size(V, 2) / K, numel(bags));
for i = 1:numel(bags)
    Scores(:, i) = max(reshape(max(bags{i} * W * V, [], 1), K, []), [], 1)';
end

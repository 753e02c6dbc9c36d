function Scores = dgc_scores(D, train_target, Mass, Scale, k, power)
% DGC_SCORES The data gravitation scores of MIMLDGC.
%   Scores = dgc_scores(D, train_target, Mass, Scale, k, power)
%   D             M x N distances of M bags to the N training bags (Inf: not a neighbour)
%   train_target  q x N, +1 where training bag j has label l, else -1
%   Mass, Scale   as MIMLDGC_run_train returns them
%   k             the number of nearest training bags that pull a bag
%   power         the power of the scaled distance in the gravitation
%   Scores        q x M, (G+ - G-) / (G+ + G-), G+ and G- the gravitation
%                 Mass / (d / Scale)^power of the neighbours with and without the label
[d, order] = sort(D, 2);
Scores = zeros(size(train_target, 1), size(D, 1));
for t = 1:size(D, 1)
    near = order(t, 1:k);
    g = Mass(:, near) ./ max(d(t, 1:k) / Scale, eps) .^ power;
    with = sum(g .* (train_target(:, near) > 0), 2);
    without = sum(g .* (train_target(:, near) < 0), 2);
    Scores(:, t) = (with - without) ./ (with + without);
end

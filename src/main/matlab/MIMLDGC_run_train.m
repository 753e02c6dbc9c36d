function [Mass, Scale, Thresholds] = MIMLDGC_run_train(train_bags, train_target, k, power, metric)
% MIMLDGC_RUN_TRAIN Trains MIMLDGC, data gravitation based classification of bags.
%   [Mass, Scale, Thresholds] = MIMLDGC_run_train(train_bags, train_target, k, power, metric)
%   train_bags    cell array of N bags, each an n_i x d matrix, one instance a row
%   train_target  q x N, +1 where bag i has label l, else -1
%   k             the number of nearest bags
%   power         the power of the scaled distance in the gravitation
%   metric        the bag distance, 'max', 'min' or 'ave' (see bag_dist)
%   Mass          q x N, Mass(l, j) = (1 + the k nearest bags of j that agree with j on l) / (k + 1)
%   Scale         the mean distance of a bag to its nearest other bag
%   Thresholds    q x 1, label_thresholds of the leave-one-out scores of the training bags
N = numel(train_bags);
D = bag_dist(train_bags, train_bags, metric);
D(1:N + 1:end) = Inf;
[~, order] = sort(D, 2);
Mass = zeros(size(train_target));
for j = 1:N
    Mass(:, j) = (1 + sum(train_target(:, order(j, 1:k)) == train_target(:, j), 2)) / (k + 1);
end
Scale = mean(min(D, [], 2));
Thresholds = label_thresholds(dgc_scores(D, train_target, Mass, Scale, k, power), train_target);

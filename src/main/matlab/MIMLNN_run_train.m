function [Centers, Weights] = MIMLNN_run_train(train_bags, train_target, ratio, lambda, max_iter, metric)
% MIMLNN_RUN_TRAIN Trains MIMLNN: k-medoids of the bags, then ridge regression of the
% labels on the distances to the medoids.
%   [Centers, Weights] = MIMLNN_run_train(train_bags, train_target, ratio, lambda, max_iter, metric)
%   train_bags    cell array of N bags, each an n_i x d matrix, one instance a row
%   train_target  q x N, +1 where bag i has label l, else -1
%   ratio         the number of medoids, max(1, round(ratio * N))
%   lambda        the ridge regularisation
%   max_iter      the most k-medoids rounds
%   metric        the bag distance, 'max' (the default), 'min' or 'ave' (see bag_dist)
%   Centers       1 x M cell array of the medoid bags
%   Weights       M x q weights from the distances to Centers to the labels
if nargin < 6
    metric = 'max';
end
D = bag_dist(train_bags, train_bags, metric);
medoids = bag_medoids(D, max(1, round(ratio * numel(train_bags))), max_iter);
Centers = reshape(train_bags(medoids), 1, []);
Phi = D(:, medoids);
Weights = (Phi' * Phi + lambda * eye(numel(medoids))) \ (Phi' * train_target');

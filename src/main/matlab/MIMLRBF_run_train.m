function [Centers, Sigma, Weights] = MIMLRBF_run_train(train_bags, train_target, ratio, mu, max_iter)
% MIMLRBF_RUN_TRAIN Trains MIMLRBF: a radial basis function network whose first layer holds
% the k-medoids of each label's bags.
%   [Centers, Sigma, Weights] = MIMLRBF_run_train(train_bags, train_target, ratio, mu, max_iter)
%   train_bags    cell array of N bags, each an n_i x d matrix, one instance a row
%   train_target  q x N, +1 where bag i has label l, else -1
%   ratio         the medoids of a label with n_l bags, max(1, round(ratio * n_l))
%   mu            Sigma as a multiple of the mean distance between distinct centers
%   max_iter      the most k-medoids rounds
%   Centers       1 x M cell array of the medoid bags of all labels
%   Sigma         the width of the Gaussians
%   Weights       (M+1) x q second-layer weights, the last row the bias
D = bag_dist(train_bags, train_bags);
medoids = [];
for l = 1:size(train_target, 1)
    members = find(train_target(l, :) > 0);
    if ~isempty(members)
        chosen = bag_medoids(D(members, members), max(1, round(ratio * numel(members))), max_iter);
        medoids = [medoids, members(chosen)];
    end
end
Centers = reshape(train_bags(medoids), 1, []);
Between = D(medoids, medoids);
Sigma = mu * mean(Between(~eye(numel(medoids))));
Weights = pinv(rbf_phi(D(:, medoids), Sigma)) * train_target';

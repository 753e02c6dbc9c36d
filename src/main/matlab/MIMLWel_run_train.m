function [Centers, Sigma, Weights, Correlation, Target] = MIMLWel_run_train(train_bags, train_target, ratio, mu, lambda, alpha, theta, max_iter, tol)
% MIMLWEL_RUN_TRAIN Trains MIMLWel from weak labels, where a -1 may be a relevant label left
% out: a MIMLRBF first layer over all bags, then ridge regression and label completion
% through the label correlation, until the weights settle.
%   [Centers, Sigma, Weights, Correlation, Target] = MIMLWel_run_train(train_bags, train_target, ratio, mu, lambda, alpha, theta, max_iter, tol)
%   train_bags    cell array of N bags, each an n_i x d matrix, one instance a row
%   train_target  q x N, +1 where bag i is given label l, else -1
%   ratio, mu     the first layer: max(1, round(ratio * N)) medoids of all bags, Sigma as in MIMLRBF
%   lambda        the ridge regularisation
%   alpha         the weight of the correlated labels' outputs
%   theta         a given -1 becomes +1 where the corrected output exceeds theta
%   max_iter      the most k-medoids rounds and the most rounds of completion
%   tol           it stops when no weight changes by tol or more
%   Centers, Sigma  the first layer
%   Weights       (M+1) x q second-layer weights, the last row the bias
%   Correlation   q x q label correlation of Target, rows summing to 1
%   Target        q x N, the completed labels
N = numel(train_bags);
% MIMLRBF's first layer for one label that every bag has: the medoids of all bags
[Centers, Sigma] = MIMLRBF_run_train(train_bags, ones(1, N), ratio, mu, max_iter);
Phi = rbf_phi(bag_dist(train_bags, Centers), Sigma);
Target = train_target;
Weights = zeros(size(Phi, 2), size(Target, 1));
for iter = 1:max_iter
    Previous = Weights;
    Weights = (Phi' * Phi + lambda * eye(size(Phi, 2))) \ (Phi' * Target');
    Correlation = label_corr(Target);
    Correlation = Correlation ./ max(sum(Correlation, 2), eps);
    F = (Phi * Weights)';
    Target(Target < 0 & F + alpha * Correlation * F > theta) = 1;
    if max(abs(Weights(:) - Previous(:))) < tol
        break;
    end
end

function [Centers, Models] = MIMLSVM_run_train(train_bags, train_target, ratio, svm, cost, tol, max_passes, max_iter)
% MIMLSVM_RUN_TRAIN Trains MIMLSVM: each bag becomes the vector of its distances to the
% k-medoids of the bags, then one SVM a label learns from the vectors.
%   [Centers, Models] = MIMLSVM_run_train(train_bags, train_target, ratio, svm, cost, tol, max_passes, max_iter)
%   train_bags    cell array of N bags, each an n_i x d matrix, one instance a row
%   train_target  q x N, +1 where bag i has label l, else -1
%   ratio         the number of medoids, max(1, round(ratio * N))
%   svm           the kernel, {type, para}: see svm_kernel
%   cost          the box constraint of the soft margin
%   tol, max_passes  as for svm_smo
%   max_iter      the most k-medoids rounds
%   Centers       1 x M cell array of the medoid bags
%   Models        {Features, Coef, Bias}: the N x M training vectors, N x q alpha .* y
%                 of the labels' SVMs and their 1 x q biases
D = bag_dist(train_bags, train_bags);
medoids = bag_medoids(D, max(1, round(ratio * numel(train_bags))), max_iter);
Centers = reshape(train_bags(medoids), 1, []);
Features = D(:, medoids);
K = svm_kernel(Features, Features, svm);
q = size(train_target, 1);
Coef = zeros(numel(train_bags), q);
Bias = zeros(1, q);
for l = 1:q
    y = train_target(l, :)';
    [alpha, Bias(l)] = svm_smo(K, y, cost, tol, max_passes);
    Coef(:, l) = alpha .* y;
end
Models = {Features, Coef, Bias};

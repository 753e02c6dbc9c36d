function [Model_max, Model_min, Model_ave] = EnMIMLNNmetric_run_train(train_bags, train_target, ratio, lambda, max_iter)
% ENMIMLNNMETRIC_RUN_TRAIN Trains an ensemble of three MIMLNN models, one for each of the
% maximal, minimal and average Hausdorff distances.
%   [Model_max, Model_min, Model_ave] = EnMIMLNNmetric_run_train(train_bags, train_target, ratio, lambda, max_iter)
%   train_bags    cell array of N bags, each an n_i x d matrix, one instance a row
%   train_target  q x N, +1 where bag i has label l, else -1
%   ratio, lambda, max_iter  as for MIMLNN_run_train
%   Model_max, Model_min, Model_ave  each {Centers, Weights} of MIMLNN under that distance
metrics = {'max', 'min', 'ave'};
Models = cell(1, 3);
for m = 1:3
    [Centers, Weights] = MIMLNN_run_train(train_bags, train_target, ratio, lambda, max_iter, metrics{m});
    Models{m} = {Centers, Weights};
end
[Model_max, Model_min, Model_ave] = Models{:};

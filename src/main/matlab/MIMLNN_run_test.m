function [Outputs, Pre_Labels] = MIMLNN_run_test(test_bags, Centers, Weights, metric)
% MIMLNN_RUN_TEST Applies a MIMLNN model.
%   [Outputs, Pre_Labels] = MIMLNN_run_test(test_bags, Centers, Weights, metric)
%   test_bags   cell array of M bags, each an n_i x d matrix, one instance a row
%   Centers     the medoid bags, as MIMLNN_run_train returns them
%   Weights     the weights, as MIMLNN_run_train returns them
%   metric      the bag distance the model was trained with, 'max' (the default), 'min' or 'ave'
%   Outputs     q x M real-valued outputs
%   Pre_Labels  q x M, +1 where Outputs > 0, else -1
test_bags = arg_value(test_bags);
Centers = arg_value(Centers);
Weights = arg_value(Weights);
if nargin < 4
    metric = 'max';
end
Outputs = (bag_dist(test_bags, Centers, metric) * Weights)';
Pre_Labels = 2 * (Outputs > 0) - 1;

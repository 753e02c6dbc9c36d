function [Outputs, Pre_Labels] = MIMLFast_run_test(test_bags, W, V, Thresholds, K)
% MIMLFAST_RUN_TEST Applies a MIMLFast model.
%   [Outputs, Pre_Labels] = MIMLFast_run_test(test_bags, W, V, Thresholds, K)
%   test_bags   cell array of M bags, each an n_i x d matrix, one instance a row
%   W, V, Thresholds  the model, as MIMLFast_run_train returns it
%   K           the number of sub-concepts a label it was trained with
%   Outputs     q x M, the scores (see fast_scores) less Thresholds
%   Pre_Labels  q x M, +1 where Outputs > 0, else -1
test_bags = arg_value(test_bags);
W = arg_value(W);
V = arg_value(V);
Thresholds = arg_value(Thresholds);
K = arg_value(K);
Outputs = fast_scores(test_bags, W, V, K) - Thresholds;
Pre_Labels = 2 * (Outputs > 0) - 1;

function [Outputs, Pre_Labels] = MIMLRBF_run_test(test_bags, Centers, Sigma, Weights)
% MIMLRBF_RUN_TEST Applies a MIMLRBF network.
%   [Outputs, Pre_Labels] = MIMLRBF_run_test(test_bags, Centers, Sigma, Weights)
%   test_bags   cell array of M bags, each an n_i x d matrix, one instance a row
%   Centers, Sigma, Weights  the network, as MIMLRBF_run_train returns it
%   Outputs     q x M real-valued outputs
%   Pre_Labels  q x M, +1 where Outputs > 0, else -1
test_bags = arg_value(test_bags);
Centers = arg_value(Centers);
Sigma = arg_value(Sigma);
Weights = arg_value(Weights);
Outputs = (rbf_phi(bag_dist(test_bags, Centers), Sigma) * Weights)';
Pre_Labels = 2 * (Outputs > 0) - 1;

function [Outputs, Pre_Labels] = MIMLWel_run_test(test_bags, Centers, Sigma, Weights, Correlation, alpha, theta)
% MIMLWEL_RUN_TEST Applies a MIMLWel model.
%   [Outputs, Pre_Labels] = MIMLWel_run_test(test_bags, Centers, Sigma, Weights, Correlation, alpha, theta)
%   test_bags   cell array of M bags, each an n_i x d matrix, one instance a row
%   Centers, Sigma, Weights, Correlation  the model, as MIMLWel_run_train returns it
%   alpha, theta  as for MIMLWel_run_train
%   Outputs     q x M, F + alpha * Correlation * F, F the network's outputs
%   Pre_Labels  q x M, +1 where Outputs > theta, else -1
test_bags = arg_value(test_bags);
Centers = arg_value(Centers);
Sigma = arg_value(Sigma);
Weights = arg_value(Weights);
Correlation = arg_value(Correlation);
alpha = arg_value(alpha);
theta = arg_value(theta);
F = (rbf_phi(bag_dist(test_bags, Centers), Sigma) * Weights)';
Outputs = F + alpha * Correlation * F;
Pre_Labels = 2 * (Outputs > theta) - 1;

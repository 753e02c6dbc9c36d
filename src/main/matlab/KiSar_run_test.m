function [Outputs, Pre_Labels] = KiSar_run_test(test_bags, Model)
% KISAR_RUN_TEST Applies a KiSar model.
%   [Outputs, Pre_Labels] = KiSar_run_test(test_bags, Model)
%   test_bags   cell array of M bags, each an n_i x d matrix, one instance a row
%   Model       {Prototypes, gamma, W, b}, as KiSar_run_train returns it
%   Outputs     q x M, (Phi * W + b)', Phi the bags' matches to the prototypes (see kisar_phi)
%   Pre_Labels  q x M, +1 where Outputs > 0, else -1
test_bags = arg_value(test_bags);
Model = arg_value(Model);
[Prototypes, gamma, W, b] = Model{:};
Outputs = (kisar_phi(test_bags, Prototypes, gamma) * W + b)';
Pre_Labels = 2 * (Outputs > 0) - 1;

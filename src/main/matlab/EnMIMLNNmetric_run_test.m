function [Outputs, Pre_Labels] = EnMIMLNNmetric_run_test(test_bags, Model_max, Model_min, Model_ave)
% ENMIMLNNMETRIC_RUN_TEST Applies the ensemble of EnMIMLNNmetric_run_train: the mean of the
% three MIMLNN models' Outputs.
%   [Outputs, Pre_Labels] = EnMIMLNNmetric_run_test(test_bags, Model_max, Model_min, Model_ave)
%   test_bags   cell array of M bags, each an n_i x d matrix, one instance a row
%   Model_max, Model_min, Model_ave  the models, as EnMIMLNNmetric_run_train returns them
%   Outputs     q x M real-valued outputs
%   Pre_Labels  q x M, +1 where Outputs > 0, else -1
test_bags = arg_value(test_bags);
Models = {arg_value(Model_max), arg_value(Model_min), arg_value(Model_ave)};
metrics = {'max', 'min', 'ave'};
Outputs = 0;
for m = 1:3
    Outputs = Outputs + MIMLNN_run_test(test_bags, Models{m}{1}, Models{m}{2}, metrics{m});
end
Outputs = Outputs / 3;
Pre_Labels = 2 * (Outputs > 0) - 1;

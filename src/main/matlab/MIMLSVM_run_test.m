function [Outputs, Pre_Labels] = MIMLSVM_run_test(test_bags, Centers, Models, svm)
% MIMLSVM_RUN_TEST Applies a MIMLSVM model.
%   [Outputs, Pre_Labels] = MIMLSVM_run_test(test_bags, Centers, Models, svm)
%   test_bags   cell array of M bags, each an n_i x d matrix, one instance a row
%   Centers, Models  the model, as MIMLSVM_run_train returns it
%   svm         the kernel it was trained with, {type, para}
%   Outputs     q x M, the labels' SVM decision values
%   Pre_Labels  q x M, +1 where Outputs > 0, else -1; a bag with no +1 gets +1 on the
%               label of its largest output (T-criterion)
test_bags = arg_value(test_bags);
Centers = arg_value(Centers);
Models = arg_value(Models);
svm = arg_value(svm);
[Features, Coef, Bias] = Models{:};
Outputs = (svm_kernel(bag_dist(test_bags, Centers), Features, svm) * Coef + Bias)';
Pre_Labels = 2 * (Outputs > 0) - 1;
[~, top] = max(Outputs, [], 1);
empty = find(all(Pre_Labels < 0, 1));
Pre_Labels(sub2ind(size(Pre_Labels), top(empty), empty)) = 1;

function [Outputs, Pre_Labels] = MIMLkNN_run_test(train_bags, train_target, test_bags, Weights, num_ref, num_citer)
% MIMLKNN_RUN_TEST Applies a MIMLkNN model.
%   [Outputs, Pre_Labels] = MIMLkNN_run_test(train_bags, train_target, test_bags, Weights, num_ref, num_citer)
%   train_bags, train_target  the training set the model was trained on
%   test_bags   cell array of M bags, each an n_i x d matrix, one instance a row
%   Weights     the weights, as MIMLkNN_run_train returns them
%   num_ref     references: a test bag's num_ref nearest training bags
%   num_citer   citers: the training bags to which it is nearer than their num_citer-th
%               nearest other training bag
%   Outputs     q x M, Weights * c, c(l) the references and citers with label l
%   Pre_Labels  q x M, +1 where Outputs > 0, else -1
train_bags = arg_value(train_bags);
train_target = arg_value(train_target);
test_bags = arg_value(test_bags);
Weights = arg_value(Weights);
num_ref = arg_value(num_ref);
num_citer = arg_value(num_citer);
N = numel(train_bags);
Between = bag_dist(train_bags, train_bags);
Between(1:N + 1:end) = Inf;
Between = sort(Between, 2);
D = bag_dist(test_bags, train_bags);
[~, order] = sort(D, 2);
References = false(size(D));
for t = 1:size(D, 1)
    References(t, order(t, 1:num_ref)) = true;
end
Citers = D < Between(:, num_citer)';
Outputs = Weights * (double(train_target > 0) * double(References | Citers)');
Pre_Labels = 2 * (Outputs > 0) - 1;

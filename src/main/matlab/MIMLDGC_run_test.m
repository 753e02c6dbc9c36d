function [Outputs, Pre_Labels] = MIMLDGC_run_test(train_bags, train_target, test_bags, Mass, Scale, Thresholds, k, power, metric)
% MIMLDGC_RUN_TEST Applies a MIMLDGC model.
%   [Outputs, Pre_Labels] = MIMLDGC_run_test(train_bags, train_target, test_bags, Mass, Scale, Thresholds, k, power, metric)
%   train_bags, train_target  the training set the model was trained on
%   test_bags   cell array of M bags, each an n_i x d matrix, one instance a row
%   Mass, Scale, Thresholds   the model, as MIMLDGC_run_train returns it
%   k, power, metric          as for MIMLDGC_run_train
%   Outputs     q x M, the gravitation scores of the k nearest training bags less Thresholds
%   Pre_Labels  q x M, +1 where Outputs > 0, else -1
train_bags = arg_value(train_bags);
train_target = arg_value(train_target);
test_bags = arg_value(test_bags);
Mass = arg_value(Mass);
Scale = arg_value(Scale);
Thresholds = arg_value(Thresholds);
k = arg_value(k);
power = arg_value(power);
metric = arg_value(metric);
Scores = dgc_scores(bag_dist(test_bags, train_bags, metric), train_target, Mass, Scale, k, power);
Outputs = Scores - Thresholds;
Pre_Labels = 2 * (Outputs > 0) - 1;

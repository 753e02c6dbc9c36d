function Weights = MIMLkNN_run_train(train_bags, train_target, num_ref, num_citer)
% MIMLKNN_RUN_TRAIN Trains MIMLkNN: counts the labels of each bag's references and citers,
% and fits the weights from the counts to the labels by least squares.
%   Weights = MIMLkNN_run_train(train_bags, train_target, num_ref, num_citer)
%   train_bags    cell array of N bags, each an n_i x d matrix, one instance a row
%   train_target  q x N, +1 where bag i has label l, else -1
%   num_ref       references: a bag's num_ref nearest other bags
%   num_citer     citers: the bags that count it among their num_citer nearest other bags
%   Weights       q x q, train_target * pinv(C), C(l, i) the references and citers of
%                 bag i that have label l
N = numel(train_bags);
D = bag_dist(train_bags, train_bags);
D(1:N + 1:end) = Inf;
[~, order] = sort(D, 2);
References = false(N);
Cites = false(N);
for i = 1:N
    References(i, order(i, 1:num_ref)) = true;
    Cites(i, order(i, 1:num_citer)) = true;
end
C = double(train_target > 0) * double(References | Cites')';
Weights = train_target * pinv(C);

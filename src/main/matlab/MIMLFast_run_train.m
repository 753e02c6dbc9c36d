function [W, V, Thresholds] = MIMLFast_run_train(train_bags, train_target, dim, K, C, lr, epochs, norm_up, average_begin, average_size, seed)
% MIMLFAST_RUN_TRAIN Trains MIMLFast: a map shared by all labels and K sub-concepts a label,
% learnt by stochastic gradient descent on the approximate ranking loss.
%   [W, V, Thresholds] = MIMLFast_run_train(train_bags, train_target, dim, K, C, lr, epochs, norm_up, average_begin, average_size, seed)
%   train_bags     cell array of N bags, each an n_i x d matrix, one instance a row
%   train_target   q x N, +1 where bag i has label l, else -1
%   dim            the dimension of the shared space
%   K              the number of sub-concepts a label
%   C              every norm_up steps the columns of W and V are scaled to norm <= C
%   lr             the step size
%   epochs         the passes over the bags, each in a seeded random order
%   average_begin  from this step on, a snapshot of W and V every average_size steps;
%                  W and V returned are their mean
%   seed           the seed of the order, the start and the sampled labels
%   W              d x dim shared map
%   V              dim x (K*q) sub-concepts, label l's in columns (l-1)*K+1 .. l*K
%   Thresholds     q x 1, label_thresholds of the training scores (see fast_scores)
% Each step takes a bag, one of its relevant labels and draws irrelevant ones until one
% scores within the margin 1 of the relevant one; the hinge loss of the pair is weighted
% by the rank that the number of draws suggests.
rng(seed);
[N, q, d] = deal(numel(train_bags), size(train_target, 1), size(train_bags{1}, 2));
W = randn(d, dim) / sqrt(d);
V = randn(dim, K * q) / sqrt(dim);
[W_sum, V_sum, snapshots, step] = deal(0, 0, 0, 0);
for epoch = 1:epochs
    for i = randperm(N)
        X = train_bags{i};
        S = X * W * V;
        relevant = find(train_target(:, i) > 0);
        irrelevant = find(train_target(:, i) < 0);
        if ~isempty(relevant) && ~isempty(irrelevant)
            [f_pos, x_pos, v_pos] = best_pair(S, relevant(randi(numel(relevant))), K);
            order = irrelevant(randperm(numel(irrelevant)));
            for draws = 1:numel(order)
                [f_neg, x_neg, v_neg] = best_pair(S, order(draws), K);
                if f_neg > f_pos - 1
                    weight = sum(1 ./ (1:floor(numel(irrelevant) / draws)));
                    a = X(x_pos, :)';
                    b = X(x_neg, :)';
                    gradient_W = weight * (b * V(:, v_neg)' - a * V(:, v_pos)');
                    V(:, v_pos) = V(:, v_pos) + lr * weight * (W' * a);
                    V(:, v_neg) = V(:, v_neg) - lr * weight * (W' * b);
                    W = W - lr * gradient_W;
                    break;
                end
            end
        end
        step = step + 1;
        if mod(step, norm_up) == 0
            W = W ./ max(1, sqrt(sum(W .^ 2, 1)) / C);
            V = V ./ max(1, sqrt(sum(V .^ 2, 1)) / C);
        end
        if step >= average_begin && mod(step - average_begin, average_size) == 0
            [W_sum, V_sum, snapshots] = deal(W_sum + W, V_sum + V, snapshots + 1);
        end
    end
end
if snapshots > 0
    [W, V] = deal(W_sum / snapshots, V_sum / snapshots);
end
Thresholds = label_thresholds(fast_scores(train_bags, W, V, K), train_target);

function Model = KiSar_run_train(train_bags, train_target, num_protos, gamma, C, lambda, max_iter)
% KISAR_RUN_TRAIN Trains KiSar: maps each bag to its best match to instance prototypes, then
% learns linear label models that related labels pull towards the same prototypes.
%   Model = KiSar_run_train(train_bags, train_target, num_protos, gamma, C, lambda, max_iter)
%   train_bags    cell array of N bags, each an n_i x d matrix, one instance a row
%   train_target  q x N, +1 where bag i has label l, else -1
%   num_protos    the number of prototypes, k-means of all instances
%   gamma         the width of the Gaussian similarity to a prototype (see kisar_phi)
%   C             the weight of the squared hinge loss
%   lambda        the weight of sum S(l, l') * |w_l - w_l'|^2, S = label_corr(train_target)
%   max_iter      the most k-means rounds, and the number of gradient steps
%   Model         {Prototypes, gamma, W, b}: P x d prototypes, the width, P x q weights
%                 and 1 x q biases
% W and b minimise sum_l (|w_l|^2 / 2 + C * sum_i max(0, 1 - y_il * (Phi_i * w_l + b_l))^2)
% plus the label term, by gradient steps of the size that the objective's smoothness allows.
X = vertcat(train_bags{:});
Prototypes = X(bag_medoids(sqrt(sq_dist(X, X)), num_protos, 0), :);
for iter = 1:max_iter
    [~, assign] = min(sq_dist(X, Prototypes), [], 2);
    previous = Prototypes;
    for j = find(accumarray(assign, 1, [size(Prototypes, 1), 1]))'
        Prototypes(j, :) = mean(X(assign == j, :), 1);
    end
    if isequal(Prototypes, previous)
        break;
    end
end
Phi = kisar_phi(train_bags, Prototypes, gamma);
S = label_corr(train_target);
Laplacian = diag(sum(S, 2)) - S;
Y = train_target';
W = zeros(size(Phi, 2), size(Y, 2));
b = zeros(1, size(Y, 2));
step = 1 / (1 + 2 * C * norm([Phi, ones(size(Phi, 1), 1)]) ^ 2 + 4 * lambda * norm(Laplacian));
for iter = 1:max_iter
    G = -2 * C * Y .* max(0, 1 - Y .* (Phi * W + b));
    W = W - step * (W + Phi' * G + 4 * lambda * W * Laplacian);
    b = b - step * sum(G, 1);
end
Model = {Prototypes, gamma, W, b};

function [alpha, bias] = svm_smo(K, y, cost, tol, max_passes)
% SVM_SMO Trains a soft-margin SVM by simplified SMO.
%   [alpha, bias] = svm_smo(K, y, cost, tol, max_passes)
%   K           N x N kernel matrix of the training vectors
%   y           N x 1 labels, +1 or -1
%   cost        the box constraint, 0 <= alpha <= cost
%   tol         the tolerance on the KKT conditions
%   max_passes  it stops after this many passes in a row over the data change no alpha
%   alpha       N x 1 multipliers
%   bias        the bias; the decision value of u is sum(alpha .* y .* K(:, u)) + bias
% The second multiplier of a pair is the one whose error differs most from the first's.
N = numel(y);
alpha = zeros(N, 1);
bias = 0;
passes = 0;
while passes < max_passes
    changed = 0;
    for i = 1:N
        E = K * (alpha .* y) + bias - y;
        if (y(i) * E(i) < -tol && alpha(i) < cost) || (y(i) * E(i) > tol && alpha(i) > 0)
            gap = abs(E - E(i));
            gap(i) = -1;
            [~, j] = max(gap);
            if y(i) ~= y(j)
                low = max(0, alpha(j) - alpha(i));
                high = min(cost, cost + alpha(j) - alpha(i));
            else
                low = max(0, alpha(i) + alpha(j) - cost);
                high = min(cost, alpha(i) + alpha(j));
            end
            eta = 2 * K(i, j) - K(i, i) - K(j, j);
            if low == high || eta >= 0
                continue;
            end
            old_i = alpha(i);
            old_j = alpha(j);
            alpha(j) = min(high, max(low, old_j - y(j) * (E(i) - E(j)) / eta));
            if abs(alpha(j) - old_j) < 1e-5
                continue;
            end
            alpha(i) = old_i + y(i) * y(j) * (old_j - alpha(j));
            b1 = bias - E(i) - y(i) * (alpha(i) - old_i) * K(i, i) - y(j) * (alpha(j) - old_j) * K(i, j);
            b2 = bias - E(j) - y(i) * (alpha(i) - old_i) * K(i, j) - y(j) * (alpha(j) - old_j) * K(j, j);
            if alpha(i) > 0 && alpha(i) < cost
                bias = b1;
            elseif alpha(j) > 0 && alpha(j) < cost
                bias = b2;
            else
                bias = (b1 + b2) / 2;
            end
            changed = changed + 1;
        end
    end
    if changed == 0
        passes = passes + 1;
    else
        passes = 0;
    end
end

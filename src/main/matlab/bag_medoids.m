function [medoids, assign] = bag_medoids(D, k, max_iter)
% BAG_MEDOIDS k-medoids on a square distance matrix.
%   [medoids, assign] = bag_medoids(D, k, max_iter)
%   D         n x n distances
%   k         the number of medoids (at most n)
%   max_iter  the most rounds; it stops earlier when no medoid changes
%   medoids   1 x k indices of the medoids
%   assign    n x 1, the medoid (1..k) nearest each point
% The start is deterministic: the point with the least total distance, then each time
% the point farthest from the medoids chosen so far.
k = min(k, size(D, 1));
[~, medoids] = min(sum(D, 2));
for m = 2:k
    [~, medoids(m)] = max(min(D(:, medoids), [], 2));
end
for iter = 1:max_iter
    [~, assign] = min(D(:, medoids), [], 2);
    previous = medoids;
    for m = 1:k
        members = find(assign == m);
        [~, best] = min(sum(D(members, members), 2));
        medoids(m) = members(best);
    end
    if isequal(medoids, previous)
        break;
    end
end
[~, assign] = min(D(:, medoids), [], 2);

function D = bag_dist(A, B, metric)
% BAG_DIST Hausdorff distances between the bags of two cell arrays.
%   D = bag_dist(A, B, metric)
%   A, B    cell arrays of bags, each an n x d matrix, one instance a row
%   metric  'max' (maximal Hausdorff distance, the default), 'min' (minimal) or 'ave'
%           (average: the sum of each instance's distance to the nearest instance of the
%           other bag, over the number of instances in both)
%   D       numel(A) x numel(B), D(i, j) the distance between A{i} and B{j} over the
%           Euclidean distances of their instances
if nargin < 3
    metric = 'max';
end
D = zeros(numel(A), numel(B));
for i = 1:numel(A)
    a = permute(A{i}, [1 3 2]);
    for j = 1:numel(B)
        d = sqrt(sum((a - permute(B{j}, [3 1 2])) .^ 2, 3));
        switch metric
            case 'max'
                D(i, j) = max(max(min(d, [], 2)), max(min(d, [], 1)));
            case 'min'
                D(i, j) = min(d(:));
            case 'ave'
                D(i, j) = (sum(min(d, [], 2)) + sum(min(d, [], 1))) / sum(size(d));
            otherwise
                error('Unknown metric ''%s'': use ''max'', ''min'' or ''ave''', metric);
        end
    end
end

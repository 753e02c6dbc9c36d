function D = sq_dist(U, V)
% SQ_DIST Squared Euclidean distances between the rows of two matrices.
%   D = sq_dist(U, V)
%   U, V  points, one a row
%   D     size(U, 1) x size(V, 1), D(i, j) = |U(i, :) - V(j, :)|^2
D = max(sum(U .^ 2, 2) + sum(V .^ 2, 2)' - 2 * (U * V'), 0);

function Phi = kisar_phi(bags, Prototypes, gamma)
% KISAR_PHI How well each bag matches each KiSar prototype.
%   Phi = kisar_phi(bags, Prototypes, gamma)
%   bags        cell array of N bags, each an n_i x d matrix, one instance a row
%   Prototypes  P x d instance prototypes
%   gamma       the width of the Gaussian similarity
%   Phi         N x P, Phi(i, j) the largest exp(-gamma * |x - Prototypes(j, :)|^2) over
%               the instances x of bag i
Phi = zeros(numel(bags), size(Prototypes, 1));
for i = 1:numel(bags)
    Phi(i, :) = max(exp(-gamma * sq_dist(bags{i}, Prototypes)), [], 1);
end

function Phi = rbf_phi(D, Sigma)
% RBF_PHI The first layer of MIMLRBF: Gaussian activations of bag distances, and a bias column.
%   Phi = rbf_phi(D, Sigma)
%   D      N x M distances of N bags to M centers
%   Sigma  the width of the Gaussians
%   Phi    N x (M+1), exp(-D.^2 / (2 * Sigma^2)) and a column of ones
Phi = [exp(-D .^ 2 / (2 * Sigma ^ 2)), ones(size(D, 1), 1)];

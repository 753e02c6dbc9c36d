function [score, instance, column] = best_pair(S, label, K)
% BEST_PAIR The instance and sub-concept that give a label its MIMLFast score in one bag.
%   [score, instance, column] = best_pair(S, label, K)
%   S         n x (K*q) scores of the bag's instances on all sub-concepts
%   label     the label
%   K         the number of sub-concepts a label
%   score     the largest score of the label's sub-concepts
%   instance  the row of S it is in
%   column    the column of S it is in
columns = (label - 1) * K + (1:K);
[score, at] = max(reshape(S(:, columns), [], 1));
instance = mod(at - 1, size(S, 1)) + 1;
column = columns(ceil(at / size(S, 1)));

function Thresholds = label_thresholds(Scores, target)
% LABEL_THRESHOLDS For each label, the cut of the scores that leaves the fewest bags on the
% wrong side.
%   Thresholds = label_thresholds(Scores, target)
%   Scores      q x N real-valued scores
%   target      q x N, +1 where bag i has label l, else -1
%   Thresholds  q x 1; a bag is put in label l where its score exceeds Thresholds(l)
q = size(Scores, 1);
Thresholds = zeros(q, 1);
for l = 1:q
    s = unique(Scores(l, :));
    cuts = [s(1) - 1, (s(1:end - 1) + s(2:end)) / 2, s(end) + 1];
    wrong = sum(Scores(l, :)' <= cuts & target(l, :)' > 0, 1) + sum(Scores(l, :)' > cuts & target(l, :)' < 0, 1);
    [~, best] = min(wrong);
    Thresholds(l) = cuts(best);
end

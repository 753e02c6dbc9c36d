function K = svm_kernel(U, V, svm)
% SVM_KERNEL The kernel matrix of MIMLSVM.
%   K = svm_kernel(U, V, svm)
%   U, V  vectors, one a row
%   svm   {type, para}: 'RBF' exp(-para * |u - v|^2), 'Poly' (u' * v + 1)^para, 'Linear' u' * v
%   K     size(U, 1) x size(V, 1)
switch svm{1}
    case 'RBF'
        K = exp(-svm{2} * sq_dist(U, V));
    case 'Poly'
        K = (U * V' + 1) .^ svm{2};
    case 'Linear'
        K = U * V';
    otherwise
        error('Unknown kernel ''%s'': use ''RBF'', ''Poly'' or ''Linear''', svm{1});
end
